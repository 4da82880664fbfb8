/*
 * Shows a list of friends to choose from, driven by a view model that is built through Koin. The
 * route arguments (type, chooseMode, filterUserId) are handed once to initData. The view model's
 * state is then passed down unchanged through the skeleton, the content, the list and each row.
 * User actions go back as ChooseContract events through setEvent, and a PopBackEffect from the
 * effect flow pops the navigation stack. Search text makes the same round trip: the field sends
 * the keyword as an event, and the list reads state.searchKeyWords to choose between filterList
 * and currentList.
 */
package com.im.yxt.ui.screen.main.friend.choose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.entity.FriendBean
import com.im.yxt.common.ui.statuslayout.KStatusLayout
import com.im.yxt.common.ui.statuslayout.rememberKLayoutStatusEmpty
import com.im.yxt.common.ui.swiperefresh.LoadingState
import com.im.yxt.common.ui.swiperefresh.SwipeRefresh
import com.im.yxt.common.ui.swiperefresh.SwipeRefreshState
import com.im.yxt.compose.AppTheme
import com.im.yxt.router.RouterConst
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.ui.screen.main.chat.GetAvatarByChatTypeRes
import com.im.yxt.ui.screen.main.friend.TopSearchTextField
import com.im.yxt.widget.KAsyncCycleImage
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KTitleBarPage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

import com.im.yxt.ui.screen.main.friend.KoinUserParams
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * 选择页面
 */
@Composable
fun ChooseScreen(
    controller: NavHostController?,
    navBackStackEntry: NavBackStackEntry
) {
    val route =
        RouterConst.MainSite.RoutCompose.chooseScreenRoute
    val args = route.args(navBackStackEntry.arguments)
    val type = args.type
    val chooseMode = args.chooseMode
    val filterUserId = args.filterUserId

    val viewModel: ChooseViewModel = koinViewModel(parameters = KoinUserParams)
    // The key is a constant string, so initData runs once when the screen enters composition, not
    // on every recomposition; it runs again only if the composable leaves and re-enters
    // composition.
    LaunchedEffect("ChooseScreen"){
        viewModel.initData(type, chooseMode, filterUserId)
    }
    // The whole state is read here and passed down, so the title bar, search field and list all
    // render from the same snapshot.
    val state = viewModel.viewState.value
    ScreenSkeleton(
        state,
        { viewModel.setEvent(it) },
        viewModel.effect,
        controller,
    )
}

@Composable
private fun ScreenSkeleton(
    state: ChooseContract.State,
    onEvent: (ChooseContract.Event) -> Unit,
    effectFlow: Flow<ChooseContract.Effect>?,//副作用
    controller: NavHostController?,//内置导航器
) {
    // collectLatest drops work on an earlier effect when a newer one arrives; any effect other
    // than PopBackEffect is ignored, and a null flow or null controller (as in the preview) makes
    // this a no-op.
    LaunchedEffect(effectFlow) {//不会在每次重组中都执行,仅仅会在effectFlow改变时才重新执行
        // 收集副作用
        effectFlow?.collectLatest { effect ->
            when (effect) {
                is ChooseContract.Effect.PopBackEffect -> controller?.popBackStack()
                else -> Unit
            }
        }
    }

    //容器
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        //背景
        KBackground(
            backgroundColor = Color(AppTheme.colors.color_background_skin()),
        ) {
            // The top bar and the body both get the same state and event callback, so selection
            // shown in either comes from one view model state.
            KTitleBarPage(
                topAppBar = { ChooseScreenContent(state, onEvent).Content() },
                backgroundColor = Color(AppTheme.colors.color_background_skin()),
                content = { ScreenContent(state, onEvent, effectFlow) },
            )
        }
    }
}

/**
 * 内容视图
 */
@Composable
private fun ScreenContent(
    state: ChooseContract.State,
    onEvent: (ChooseContract.Event) -> Unit,
    effectFlow: Flow<ChooseContract.Effect>?,//副作用
) {
    // The local text state is overwritten with state.searchKeyWords on every composition, so the
    // view model stays the source of truth for what the field shows.
    val searchText = remember { mutableStateOf("") }
    searchText.value = state.searchKeyWords

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(AppTheme.colors.color_background_skin())),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Keyed on onEvent, the callback keeps the same instance across recompositions until
            // onEvent itself changes, and each keystroke becomes an InputSearchKeyWordsEvent.
            val search = remember(onEvent) {
                { key: String ->
                    onEvent(ChooseContract.Event.InputSearchKeyWordsEvent(key))
                }
            }
            TopSearchTextField(
                searchContent = searchText,
                hintText = "搜索",
                valueChange = search
            )
            ContentList(state, onEvent)
        }
    }

}

/**
 * 内容视图,SwipeRefresh
 */
@Composable
private fun ContentList(
    state: ChooseContract.State,
    onEvent: (ChooseContract.Event) -> Unit
) {
    // Refreshing wins over loading more: if both flags are true the result is REFRESHING.
    val newLoadState = when {
        state.isRefreshing ->
            LoadingState.REFRESHING
        state.isLoadMore ->
            LoadingState.LOADING_MORE
        else ->
            LoadingState.NORMAL
    }

    // Created once from the first computed state; later changes are reconciled into it below
    // instead of recreating it.
    val swipeRefreshState: SwipeRefreshState = remember {//刷新状态
        SwipeRefreshState(newLoadState)
    }
    // 特殊逻辑：只有刷新（REFRESHING）结束时才切换到 SUCCESS，SUCCESS 状态不被覆盖
    if (swipeRefreshState.loadState != newLoadState) {
        // Trace: the state is REFRESHING and new is NORMAL, so it becomes SUCCESS; on the next
        // pass it is SUCCESS and new is NORMAL, and neither branch matches, so it stays SUCCESS.
        // LOADING_MORE to NORMAL takes the second branch and becomes NORMAL directly.
        when {
            // 手动下拉刷新逻辑：REFRESHING -> NORMAL 时切换到 SUCCESS
            swipeRefreshState.loadState == LoadingState.REFRESHING &&
                    newLoadState == LoadingState.NORMAL -> {
                swipeRefreshState.loadState = LoadingState.SUCCESS
            }
            // 其他状态变化：直接更新到 newLoadState
            swipeRefreshState.loadState != LoadingState.SUCCESS -> {
                swipeRefreshState.loadState = newLoadState
            }
        }
    }
    // Setting REFRESHING before sending the event is what moves the state out of SUCCESS, since
    // the reconciliation above never overwrites SUCCESS by itself.
    val onRefresh = remember(onEvent) {
        {
            swipeRefreshState.loadState = LoadingState.REFRESHING
            onEvent(ChooseContract.Event.RefreshEvent)
        }
    }
    // Sets LOADING_MORE locally at once, so the indicator shows before the view model's isLoadMore
    // flag comes back.
    val onLoadMore = remember(onEvent) {
        {
            swipeRefreshState.loadState = LoadingState.LOADING_MORE
            onEvent(ChooseContract.Event.LoadMoreEvent)
        }
    }

    SwipeRefresh(//下拉刷新,上拉加载
        state = swipeRefreshState,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
    ) {
        // The empty view uses separate day and night images with a fixed message.
        val statusEmpty = rememberKLayoutStatusEmpty(
            emptyImgResId = AppTheme.mipmap.def_common_skin(),
            emptyImgResIdNight = AppTheme.mipmap.def_common_night(),
            emptyMsg = "暂无数据"
        )
        // state.layoutStatus and the empty config are handed to KStatusLayout, with the list as
        // its content.
        KStatusLayout(
            status = state.layoutStatus,
            statusEmpty = statusEmpty,
        ) {
            ContentListIn(state, onEvent)
        }
    }
}

@Composable
private fun ContentListIn(
    state: ChooseContract.State,
    onEvent: (ChooseContract.Event) -> Unit
){
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        // Any non-empty keyword, including only spaces, switches the list to filterList; an empty
        // keyword shows currentList.
        val finalList = if(state.searchKeyWords.isNotEmpty()){
            state.filterList
        }else{
            state.currentList
        }
        // Items are not keyed, so a row is identified by its position when the list changes.
        itemsIndexed(finalList) { _, item ->
            ListItem(state, item, onEvent)
        }
    }
}

@Composable
private fun ListItem(
    state: ChooseContract.State,
    bean: FriendBean,
    onEvent: (ChooseContract.Event) -> Unit
) {
    // The same 42dp is used for the selection box and the avatar, so in multi-select mode the icon
    // column lines up with the avatars.
    val size = 42.dp
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(62.dp)
            .padding(horizontal = 15.dp)
            .clickableAntiShake(){
                // Every row click sends ItemClickEvent with the bean, whatever the mode, and the
                // view model decides what a click means.
                onEvent(ChooseContract.Event.ItemClickEvent(bean))
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The checkbox column is only drawn in multi-select mode; a row shows as checked when its
        // friendId is in selectedIds.
        if(state.isMulMode){//多选
            val icon = if(state.selectedIds.contains(bean.friendId)){
                AppTheme.mipmap.icon_message_sel_skin().Painter()
            }else{
                AppTheme.mipmap.icon_message_unsel_skin().Painter()
            }
            Box(
                modifier = Modifier
                    .size(size),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = icon,
                    contentDescription = "",
                    modifier = Modifier
                        .size(18.dp),
                )
            }
        }
        var tenantMod = Modifier
            .size(size)
        // A null avatar becomes an empty URL, and the private-chat placeholder image is used as
        // the placeholder.
        KAsyncCycleImage(
            imgUrl = bean.avatar ?: "",
            placeHolder = GetAvatarByChatTypeRes(ChatsContract.ChatType.PRIVATE.type),
            modifier = tenantMod,
            contentScale = ContentScale.FillWidth
        )
        // Long names are cut to one line with an ellipsis.
        Text(
            text = bean.displayName,
            color = Color(AppTheme.colors.color_text_skin()),
            fontSize = 16.sp,
            modifier = Modifier.padding(start = 10.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Preview
@Composable
private fun QRScreenPreview() {
    // The preview parses one friend from a JSON literal and lists it twice; with no effect flow
    // and no controller, nothing is collected and nothing can be popped.
    val json = "{\"avatar\":\"http://203.0.113.10:9000/yudao/image/20250909/1757417118958.png\",\"blockUser\":false,\"deleted\":false,\"dnd\":false,\"firstLetter\":\"#\",\"friendDel\":false,\"id\":\"1559\",\"isBlockUser\":false,\"isDnd\":false,\"nickname\":\"demo_user\",\"online\":false,\"selected\":false,\"sex\":\"0\",\"stability\":0,\"top\":false}"
    val bean = ContentBean.toFriendBean(json)
    val state = ChooseContract.State(
        currentList = listOf(bean, bean),
    )
    ScreenSkeleton(
        state = state,
        onEvent = {},
        effectFlow = null,
        controller = null,
    )
}
