/*
 * Shows the system-message screen: it reads a type argument from the navigation entry, gets a
 * SysViewModel from Koin keyed by the logged-in user id, and asks it once to load data for that
 * type. The view state flows down through ScreenSkeleton, ScreenContent, ContentList and
 * ContentListIn to one SysItem per SystemBean. User actions flow back up as SysContract events
 * through setEvent: pull to refresh, load more, and item click. One LazyListState is created in
 * ScreenSkeleton and shared with the list, so the skeleton can scroll the list once, to its last
 * item, after the first successful load.
 */
package com.im.yxt.ui.screen.message.sys

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import coil.size.Size
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.toPx
import com.im.yxt.common.network.entity.SystemBean
import com.im.yxt.common.ui.statuslayout.KStatusLayout
import com.im.yxt.common.ui.statuslayout.LayoutStatus
import com.im.yxt.common.ui.statuslayout.rememberKLayoutStatusEmpty
import com.im.yxt.common.ui.swiperefresh.LoadingState
import com.im.yxt.common.ui.swiperefresh.SwipeRefresh
import com.im.yxt.common.ui.swiperefresh.SwipeRefreshState
import com.im.yxt.compose.AppTheme
import com.im.yxt.router.RouterConst
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.ui.screen.main.chat.GetAvatarByChatTypeRes
import com.im.yxt.widget.KAsyncImage
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KCycleImage
import com.im.yxt.widget.KTitleBarPage
import com.im.yxt.widget.KTitleNormal
import kotlinx.coroutines.flow.Flow
import com.im.yxt.datacenter.DataCenter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun SysScreen(controller: NavHostController?, navBackStackEntry: NavBackStackEntry) {
    // The route parses the back-stack entry's arguments; its type field is what initData receives
    // to choose which messages to load.
    val arg = RouterConst.MainSite.RoutCompose.sysRoute.args(navBackStackEntry.arguments)
    val type = arg.type
    // When there is no login info, an empty string is passed as the Koin parameter instead of a
    // user id.
    val viewModel: SysViewModel = koinViewModel { parametersOf(DataCenter.loginInfo?.userId ?: "") }
    // The key is a constant, so initData runs once when this composable enters composition, not on
    // every recomposition.
    LaunchedEffect("SysScreen") {
        viewModel.initData(type)
    }

    // Reading value here subscribes SysScreen to the view state, so each new state recomposes the
    // whole tree below.
    val state = viewModel.viewState.value
    val effectFlow = viewModel.effect

    ScreenSkeleton(
        state = state,
        onEvent = { viewModel.setEvent(it) },
        effectFlow
    )
}

@Composable
private fun ScreenSkeleton(
    state: SysContract.State,
    onEvent: (SysContract.Event) -> Unit,
    effectFlow: Flow<SysContract.Effect>?,
) {
    val lazyListState = rememberLazyListState()
    // This remembered flag outlives recompositions, so the jump to the bottom happens only once
    // per screen instance.
    val hasScrolledToBottom = remember { mutableStateOf(false) }
    // Keyed on both list size and status, so the effect reruns when either changes. Example: the
    // list goes from 0 to 20 items with SUCESSS, so it scrolls to index 19 and sets the flag. A
    // later change from 20 to 40 items does not scroll.
    LaunchedEffect(state.currentList.size, state.layoutStatus) {
        if (!hasScrolledToBottom.value && state.currentList.isNotEmpty()
            && state.layoutStatus == LayoutStatus.SUCESSS) {
            hasScrolledToBottom.value = true //便于刷新的时候不用滚动到底部
            lazyListState.scrollToItem(state.currentList.size - 1) // 滚动到最底部
        }
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        KBackground(Color(AppTheme.colors.color_background_skin())) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                KTitleBarPage(
                    backgroundColor = Color(AppTheme.colors.color_background_skin()),
                    topAppBar = { KTitleNormal("系统消息") },
                ) {
                    ScreenContent(
                        state = state,
                        onEvent = onEvent,
                        effectFlow = effectFlow,
                        lazyListState = lazyListState,
                    )
                }
            }
        }
    }
}

@Composable
private fun ScreenContent(
    state: SysContract.State,
    onEvent: (SysContract.Event) -> Unit,
    effectFlow: Flow<SysContract.Effect>?,
    lazyListState: LazyListState,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(AppTheme.colors.color_background_secondary50_skin())),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ContentList(
            state = state,
            onEvent = onEvent,
            lazyListState = lazyListState,
        )
    }
}

@Composable
private fun ContentList(
    state: SysContract.State,
    onEvent: (SysContract.Event) -> Unit,
    lazyListState: LazyListState,
) {
    // Refreshing is checked first, so if both flags are true the indicator shows REFRESHING.
    val loadState = when {
        state.isRefreshing -> LoadingState.REFRESHING
        state.isLoadMore -> LoadingState.LOADING_MORE
        else -> LoadingState.NORMAL
    }

    // Created only once, from the first loadState; later state changes are copied in by the
    // reconciliation below rather than by building a new instance.
    val refreshState = remember {
        SwipeRefreshState(loadState)
    }

    // Reconciles the stored indicator state with the derived one. Example: stored REFRESHING and
    // derived NORMAL become SUCCESS. Once the stored state is SUCCESS, the derived flags no longer
    // change it; only the onRefresh or onLoadMore callbacks move it on.
    if (refreshState.loadState != loadState) {
        if (refreshState.loadState == LoadingState.REFRESHING && loadState == LoadingState.NORMAL) {
            // 从刷新结束，强制设为 SUCCESS
            refreshState.loadState = LoadingState.SUCCESS
        } else if (refreshState.loadState == LoadingState.SUCCESS) {
            // 已经是 SUCCESS，不再设置
        } else {
            refreshState.loadState = loadState
        }
    }
    // Both callbacks set the indicator state before sending the event, so it changes at once,
    // without waiting for the view model to flip its flags.
    SwipeRefresh(
        state = refreshState,
        onRefresh = {
            refreshState.loadState = LoadingState.REFRESHING
            onEvent(SysContract.Event.RefreshEvent)
        },
        onLoadMore = {
            refreshState.loadState = LoadingState.LOADING_MORE
            onEvent(SysContract.Event.LoadMoreEvent)
        }
    ){
        // These images and the message make up the view KStatusLayout receives for the empty
        // status.
        val emptyLayout = rememberKLayoutStatusEmpty(
            AppTheme.mipmap.def_common_skin(),
            AppTheme.mipmap.def_common_night(),
            emptyMsg = "暂无数据",
        )
        KStatusLayout(
            status = state.layoutStatus,
            statusEmpty = emptyLayout,
        ) {
            ContentListIn(
                state = state,
                onEvent = onEvent,
                lazyListState = lazyListState
            )
        }
    }
}

/*嵌套内容*/
@Composable
private fun ContentListIn(
    state: SysContract.State,
    onEvent: (SysContract.Event) -> Unit,
    lazyListState: LazyListState,
) {
    // Uses the LazyListState owned by ScreenSkeleton, so the scroll effect there moves this list.
    // Bottom padding from the navigation-bar insets keeps the last item clear of the system bar.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        state = lazyListState,
        contentPadding = WindowInsets.navigationBars.asPaddingValues(),
    ) {
        val items = state.currentList
        // The index is ignored; each row reports a click by sending ItemClick with its own bean.
        itemsIndexed(items) { _, item ->
            SysItem(item, onClick = { bean ->
                onEvent(SysContract.Event.ItemClick(bean))
            }
            )
        }
    }
}

@Composable
private fun SysItem(item: SystemBean, onClick: (SystemBean) -> Unit) {
    // The two padding calls add up: 15dp on top, 5dp on the bottom and 10dp on each side.
    Column(
        modifier = Modifier
            .padding(top = 10.dp)
            .padding(horizontal = 10.dp, vertical = 5.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null time shows as an empty string, centred above the bubble.
        Text(
            item.time ?: "",
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = Color(AppTheme.colors.color_text_subtle_skin()),
            fontSize = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,//限制最多1行，超出后截断
        )

        Row(
            modifier = Modifier.padding(top = 10.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The avatar uses the same resource lookup as the system chat type in the chat list.
            KCycleImage(
                image = GetAvatarByChatTypeRes(ChatsContract.ChatType.SYSTEM.type),
                modifier = Modifier
                    .size(42.dp)
                    .padding(3.dp)
                    .padding(top = 0.dp)
            )

            // Modifier order matters: the background is drawn before the inner 10dp padding, so
            // the rounded bubble encloses its content with a margin. The click handler comes last
            // in the chain and covers the whole bubble.
            Column(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .width(270.dp)
                    .background(
                        color = Color(AppTheme.colors.color_background_skin()),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(10.dp)
                    .clickableAntiShake {
                        onClick(item)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 250dp of image plus 10dp of padding on each side fits exactly in the bubble's
                // fixed 270dp width.
                val imageSize = 250.dp
                KAsyncImage(
                    modifier = Modifier
                        .padding(vertical = 0.dp)
                        .size(imageSize),
                    size = Size(imageSize.toPx().toInt(), imageSize.toPx().toInt()),
                    imgUrl = item.coverUrl,
                    placeHolder = Painter(AppTheme.mipmap.icon_sys_msg_cover_place_holder_skin()),
                    contentScale = ContentScale.FillWidth
                )

                // The title is capped at 8 lines and ends with an ellipsis when longer.
                Text(
                    item.title,
                    modifier = Modifier
                        .padding(top = 10.dp, bottom = 5.dp),
                    color = Color(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 8,//限制最多8行，超出后截断
                )

                // No maxLines is set here, so the intro wraps over as many lines as it needs.
                Text(
                    item.intro,
                    modifier = Modifier,
                    color = Color(AppTheme.colors.color_text_weak_skin()),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
/*Preview*/
@Preview
@Composable
private fun ScreenPreview() {
    // Sample state for the preview: success status, no loading flags, and a single item.
    val state = SysContract.State(
        layoutStatus = LayoutStatus.SUCESSS, // 展示成功状态
        isRefreshing = false,        // 不在刷新
        isLoadMore = false,          // 不在加载更多
        currentList = arrayListOf(
            SystemBean(
                0L,
                "去“好利来”一定要记得这几样！我愿称之为甜品界的白月光！！！",
                "这龙眼跟荔枝还挺像的，在奶油顶上放了几颗去核的新鲜荔枝跟柠檬，柠檬给来当装饰的给蛋糕带的口",
                "https://img.yzcdn.cn/vant/cat.jpeg",
                "期就给大家分享一下  好利来那些好吃的甜品吧  有挺久没写了  那么又有了那些  可以冲的甜品蛋糕呢  快往下堪堪叭",
                "2025-10-10 10:10:10"
            )
        )
    )
    // Called with a no-op event handler and a null effect flow, since the preview has no view
    // model.
    ScreenSkeleton(state, {}, null)
}
