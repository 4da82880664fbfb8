/*
 * Lets the user pick members of a group, either one at a time or as a multi-selection, with a
 * search field, pull-to-refresh and an alphabetical index. ChooseMemScreen reads the route
 * arguments, gets a Koin view model and starts it once; the screen then only renders the view
 * model's state and sends user actions back as ChooseMemContract events. One-off effects from the
 * view model arrive through a Flow and either pop the screen or pop it and post the chosen data on
 * the EventBus. An extra "everyone" row is a GroupMemberBean whose userId is -1 and whose avatar
 * is "-1"; ListItem checks those values to change its click event, icon and checkbox.
 */
package com.im.yxt.ui.screen.message.group.member.choose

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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.Visibility
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.R
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.network.entity.GroupMemberBean
import com.im.yxt.common.ui.statuslayout.KStatusLayout
import com.im.yxt.common.ui.statuslayout.LayoutStatus
import com.im.yxt.common.ui.statuslayout.rememberKLayoutStatusEmpty
import com.im.yxt.common.ui.swiperefresh.LoadingState
import com.im.yxt.common.ui.swiperefresh.SwipeRefresh
import com.im.yxt.common.ui.swiperefresh.SwipeRefreshState
import com.im.yxt.common.utils.MyColorUtil
import com.im.yxt.compose.AppTheme
import com.im.yxt.router.RouterConst
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.ui.screen.main.chat.GetAvatarByChatTypeRes
import com.im.yxt.ui.screen.main.friend.TopSearchTextField
import com.im.yxt.ui.screen.message.group.member.MemberListWithIndex
import com.im.yxt.widget.BarMode
import com.im.yxt.widget.KAsyncCycleImage
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KTitleBarPage
import com.im.yxt.widget.TitleBar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

import org.greenrobot.eventbus.EventBus
import com.im.yxt.datacenter.DataCenter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun ChooseMemScreen(controller: NavHostController?, navBackStackEntry: NavBackStackEntry) {
    // Group id, choose type and choose mode come from the navigation arguments of this back stack
    // entry, not from the caller.
    val args = RouterConst.MainSite.RoutCompose.chooseMemScreenRoute.args(navBackStackEntry.arguments)
    val groupId = args.groupId
    val type = args.type
    val chooseMode = args.chooseMode
    // The view model is built with the logged-in user's id as its Koin parameter.
    val viewModel = koinViewModel<ChooseMemViewModel>(parameters = { parametersOf(DataCenter.loginInfo?.userId ?: "") })
    // The key is a constant, so initData runs once when the screen enters composition and is not
    // repeated on recomposition.
    LaunchedEffect(key1 = "ChooseScreen") {
        viewModel.initData(groupId, type, chooseMode)
    }
    val state = viewModel.viewState.value
    ScreenSkeleton(state = state, onEvent = { viewModel.setEvent(it) }, effect = viewModel.effect, controller = controller)
}

@Composable
private fun ScreenSkeleton(
    state: ChooseMemContract.State,
    onEvent: (ChooseMemContract.Event) -> Unit,
    effect: Flow<ChooseMemContract.Effect>?,
    controller: NavHostController?
) {

    // Collects effects for as long as the same flow instance is passed in. Because controller is
    // used with ?.apply, a null controller (as in the preview) skips both navigation and the
    // EventBus post.
    LaunchedEffect(key1 = effect, block = {
        effect?.collectLatest { effect ->
            when (effect) {
                is ChooseMemContract.Effect.PopBackEffect -> {
                    // The screen pops back only when there is an earlier entry to return to.
                    controller?.apply {
                        if (this.previousBackStackEntry != null) navigateUp()
                    }
                }

                is ChooseMemContract.Effect.SelectionEffect ->{
                    // The selection result leaves through EventBus: navigateUp runs first, then
                    // effect.data is posted to subscribers.
                    controller?.apply {
                    navigateUp()
                    EventBus.getDefault().post(effect.data)
                        } }

                else -> {}
            }
        }
    })

    Box(modifier = Modifier.fillMaxSize()) {
        KBackground(backgroundColor = Color(AppTheme.colors.color_background_skin())) {
            Box(modifier = Modifier.fillMaxSize()) {
                KTitleBarPage(
                    backgroundColor = Color(AppTheme.colors.color_background_skin()),
                    topAppBar = {
                        if (state.isMulMode) {
                            // The confirm label adds the selection count, e.g. three selected ids
                            // give the complete text followed by " (3)". With no selection the
                            // label is hidden through Visibility.Gone, so confirm can't be
                            // pressed.
                            val right = stringResource(R.string.k_button_name_complete)+ (if (state.selectedIds.isNotEmpty()) " (${state.selectedIds.size})" else "")
                            // Multi-select mode gets a cancel button that sends CancelMulClickEvent. Single
                            // mode uses the returnee bar instead.
                            TitleBar.TitlePlus(
                                state.titleBarIsShadowHeight, position= BarMode.TOP,
                                leftText = stringResource(R.string.k_button_name_cancel),
                                onLeftClick = {onEvent(ChooseMemContract.Event.CancelMulClickEvent)},
                                rightText = right,
                                textVisibility = (if (state.selectedIds.isNotEmpty()) {
                                    Visibility.Visible
                                } else {
                                    Visibility.Gone
                                } )
                            ){onEvent(ChooseMemContract.Event.ConfirmClickEvent)}
                        } else {
                            val right = stringResource(R.string.k_button_name_complete)+ (if (state.selectedIds.isNotEmpty()) " (${state.selectedIds.size})" else "")
                            // Single mode builds the same count label and confirm event, but draws
                            // the right text in the enabled-button color.
                            TitleBar.TitleReturnee(
                                state.titleBarIsShadowHeight, position= BarMode.TOP,
                                rightText = right,
                                colorRight = Color(MyColorUtil.getBtnEnable()),
                                textVisibility = (if (state.selectedIds.isNotEmpty()) {
                                    Visibility.Visible
                                } else {
                                    Visibility.Gone
                                } )
                            ){onEvent(ChooseMemContract.Event.ConfirmClickEvent)}
                        }
                    },
                ) {
                    // Title bar and list share one state snapshot, so the count in the bar and the
                    // checkmarks in the rows always agree.
                    ScreenContent(state, onEvent, effect)
                }
            }
        }
    }


}


@Composable
private fun ScreenContent(
    state: ChooseMemContract.State,
    onEvent: (ChooseMemContract.Event) -> Unit,
    effect: Flow<ChooseMemContract.Effect>?
) {
    // The remembered text state is overwritten with state.searchKeyWords on every recomposition,
    // so the view model's keyword, not local typing, decides what the field shows.
    val currentSearchKeyWordsState = remember{ mutableStateOf("") }
    currentSearchKeyWordsState.value = state.searchKeyWords
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color(AppTheme.colors.color_background_skin()))
    ) {
        Column(
            Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Each change in the search text is sent as an InputSearchKeyWordsEvent; filtering
            // itself is left to the view model.
            TopSearchTextField(
                currentSearchKeyWordsState,
                hintText = "搜索",
                valueChange = { str ->
                    onEvent.invoke(ChooseMemContract.Event.InputSearchKeyWordsEvent(str))
                },
            )
            ContentList(state, onEvent)
        }
    }
}


@Composable
private fun ContentList(
    state: ChooseMemContract.State,
    onEvent: (ChooseMemContract.Event) -> Unit
) {

    // isRefreshing is checked before isLoadMore, so if both are set the list shows a refresh.
    val loadingState = when {
        state.isRefreshing -> LoadingState.REFRESHING
        state.isLoadMore -> LoadingState.LOADING_MORE
        else -> {
            LoadingState.NORMAL
        }
    }
    // Created once with the first loading state; later changes reach it only through the block
    // below or through the two callbacks.
    val swipeState = remember {
        SwipeRefreshState(loadingState)
    }
    // When a refresh ends (REFRESHING locally, NORMAL from state), loadState becomes SUCCESS
    // instead of NORMAL. From then on the second branch never overwrites SUCCESS, even with
    // REFRESHING from state; only onRefresh, onLoadMore or SwipeRefresh itself change it.
    if (swipeState.loadState != loadingState) {
        if (swipeState.loadState == LoadingState.REFRESHING && loadingState == LoadingState.NORMAL) {
            swipeState.loadState = LoadingState.SUCCESS
        } else if (swipeState.loadState != LoadingState.SUCCESS) {
            swipeState.loadState = loadingState
        }
    }

    // The local state is set before the event is sent, so the indicator shows right away without
    // waiting for the view model to report isRefreshing.
    val onRefresh: () -> Unit = {
        swipeState.loadState = LoadingState.REFRESHING
        onEvent(ChooseMemContract.Event.RefreshEvent)
    }
    val onLoadMore: () -> Unit = {
        swipeState.loadState = LoadingState.LOADING_MORE
        onEvent(ChooseMemContract.Event.LoadMoreEvent)
    }
    SwipeRefresh(state = swipeState, onRefresh = onRefresh, onLoadMore = onLoadMore) {
        // Empty-state art has separate day and night images; KStatusLayout chooses between this
        // empty view and the list using state.layoutStatus.
        val mEmpty = rememberKLayoutStatusEmpty(
            emptyImgResId = AppTheme.mipmap.def_common_skin(),
            emptyImgResIdNight = AppTheme.mipmap.def_common_night(),
            emptyMsg = "暂无数据"
        )
        KStatusLayout(
            status = state.layoutStatus,
            statusEmpty = mEmpty,
        ) {
            ContentListIn(state = state, onEvent = onEvent)
        }
    }

}

@Composable
internal fun ContentListIn(
    state: ChooseMemContract.State,
    onEvent: (ChooseMemContract.Event) -> Unit
) {
    // While a keyword is present the filtered list is shown, otherwise the full current list.
    val list = if (state.searchKeyWords.isNotEmpty()) state.filterList else state.currentList
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The "everyone" row shows only for the AT_GROUP_MEMBERS type with no search active, so it
        // never appears among search results.
        if (state.searchKeyWords.isEmpty() && state.type == ChooseMemUtils.MemChooseType.AT_GROUP_MEMBERS.type) {
            ListItem(
                state = state,
                GroupMemberBean(
                    userId = -1,
                    avatar = "-1",
                    showNickName = "所有人 "
                ),
                onEvent = onEvent
            )
        }
        // Rows are grouped using each member's displayName; every group header is drawn by
        // MemberRowHeader with the character it receives.
        MemberListWithIndex(
            members = list,
            nameSelector = { it.displayName },
            rowContent = { ListItem(state = state, it, onEvent = onEvent) },
            headerContent = {
                MemberRowHeader(it)
            }
        )
    }
}

/**
 * Draws one 35dp index header with a single character, on the skin background so it matches the
 * list.
 */
@Composable
fun MemberRowHeader(c: Char) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(35.dp)
            .background(color = Color(AppTheme.colors.color_background_skin()))
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "$c",
            color = Color(AppTheme.colors.color_text_skin()),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

    }
}

@Composable
private fun ListItem(
    state: ChooseMemContract.State,
    it: GroupMemberBean,
    onEvent: (ChooseMemContract.Event) -> Unit
) {
    // Row height is the 42dp avatar plus 20dp, 62dp in all.
    val itemSize = 42.dp
    val itemModifier = Modifier
        .fillMaxWidth()
        .height(itemSize + 20.dp)
        .padding(horizontal = 15.dp)
        .clickableAntiShake {
            // The -1 userId marks the "everyone" row, which sends AtAllClick instead of a normal
            // item click.
            if (it.userId == -1L) onEvent.invoke(ChooseMemContract.Event.AtAllClick(it)) else {
                onEvent.invoke(ChooseMemContract.Event.ItemClickEvent(it))
            }
        }
    Row(
        modifier = itemModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Checkboxes appear only in multi mode and never on the "everyone" row; the icon is chosen
        // by whether the userId is in selectedIds.
        if (state.isMulMode  && -1L != it.userId){
            val fPainter = if(state.selectedIds.contains(it.userId)){
                AppTheme.mipmap.icon_message_sel_skin()
            }else{
                AppTheme.mipmap.icon_message_unsel_skin()
            }
            val statePainter = Painter(fPainter)
            Box(
                modifier = Modifier.size(itemSize),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = statePainter,
                    contentDescription = "",
                    modifier = Modifier
                        .size(18.dp)
                )
            }
        }
        // An avatar of exactly "-1" selects the local "everyone" icon instead of loading an image.
        if ("-1" == it.avatar) {
            //avatarHead
            Image(
                painter = Painter(AppTheme.mipmap.icon_group_member_at_all_skin()),
                contentDescription = "",
                modifier = Modifier.size(itemSize)
            )
        } else {
            // A null avatar is passed as an empty URL; the private-chat avatar is used as the
            // placeholder.
            KAsyncCycleImage(
                imgUrl = it.avatar ?: "",
                placeHolder = GetAvatarByChatTypeRes(ChatsContract.ChatType.PRIVATE.type),
                modifier = Modifier.size(itemSize),
                contentScale = ContentScale.FillWidth,
            )
        }
        Text(
            text = it.displayName,
            modifier = Modifier.padding(start = 10.dp),
            color = Color(AppTheme.colors.color_text_skin()),
            fontSize = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}


/**
 * GroupMemberBean 的 Preview 示例。
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun GroupMemberBeanPreview() {
    // 创建一个包含所有字段的示例 GroupMemberBean 实例。
    val sampleMember = GroupMemberBean(
        groupId = 10086L,
        userId = 1001L,
        showNickName = "Bob",
        remarkNickName = "Bob同学",
        avatar = "https://example.com/avatar/bob.png",
        sex = 1,
        joinTime = "2025-08-02 09:30:00",
        quit = false,
        activelyQuit = false,
        online = true,

        showGroupName = "YXT 技术交流群",
        remarkGroupName = "我的技术群",
        permissionType = 1,
        isMuted = 0,
        deptId = 0L
    )
    // label is assigned as a property after construction, not passed to the constructor.
    sampleMember.label = "我"
    // The preview draws the whole skeleton with a SUCESSS layout status, the same member listed
    // twice, a no-op event handler and no effects or controller.
    ScreenSkeleton(
        state = ChooseMemContract.State(
            layoutStatus = LayoutStatus.SUCESSS,
            currentList = listOf(sampleMember, sampleMember)
        ),
        onEvent = {},
        effect = null,
        controller = null
    )
}
