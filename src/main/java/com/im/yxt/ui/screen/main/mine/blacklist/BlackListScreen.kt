/*
 * Shows the user's block list as a pull-to-refresh, paged list with a remove button on each row.
 * The entry composable reads the route's type argument, gets a view model from Koin and asks it to
 * load data once. It then passes the view model's state and its setEvent handler down through the
 * skeleton, content and list composables. The view model owns all data and loading flags. The list
 * turns those flags into a swipe-refresh loading state and sends refresh, load-more and remove
 * events back as BlackListContract events.
 */
package com.im.yxt.ui.screen.main.mine.blacklist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.network.entity.BlackListBean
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
import com.im.yxt.ui.screen.main.mine.MineScreenViewModelParams
import com.im.yxt.widget.KAsyncCycleImage
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KHorizontalDivider
import com.im.yxt.widget.KTitleBarPage

import kotlinx.coroutines.flow.Flow

import org.koin.androidx.compose.koinViewModel

/**
 * Entry point for the block-list route; controller may be null and is not used in this body.
 */
@Composable
fun BlackListScreen(
    controller: NavHostController?,
    navBackStackEntry: NavBackStackEntry
) {

    // Parses the typed route arguments from the back stack entry's bundle; only type is used, and
    // it is handed to initData.
    val arguments = RouterConst.MainSite.RoutCompose.blackListRoute.args(navBackStackEntry.arguments)
    val type = arguments.type
    //<editor-fold desc="LOGIC relatives">
    val viewModel: BlackListViewModel = koinViewModel(parameters = MineScreenViewModelParams)

    // The constant key runs initData once when this screen enters composition, not on every
    // recomposition, so a later change to type would not reload the list.
    LaunchedEffect("BlackListScreen") {
        viewModel.initData(type)
    }
    //</editor-fold>

    //<editor-fold desc="Viewmodel state">
    val state = viewModel.viewState.value
    //</editor-fold>
    val effectFlow = viewModel.effect
    // setEvent is passed as a bound reference, so every UI event reaches the view model through
    // one entry point.
    ScreenSkeleton(
        state = state,
        onEvent = viewModel::setEvent,
        effectFlow = effectFlow
    )

}

/**
 * Wraps the content in the skin background and a title-bar page.
 */
@Composable
private fun ScreenSkeleton(
    state: BlackListContract.State,
    onEvent: (BlackListContract.Event) -> Unit,
    effectFlow: Flow<BlackListContract.Effect>?
) {
    Box(
        Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        KBackground(Color(AppTheme.colors.color_background_skin())) {
            Box(
                Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                KTitleBarPage(
                    topAppBar = `ComposableSingletons$BlackListScreenKt`.lambda_2,
                    backgroundColor = Color(AppTheme.colors.color_background_skin()),
                    content = {

                        /**内容*/
                        ScreenContent(
                            state = state,
                            onEvent = onEvent,
                            effectFlow = effectFlow
                        )

                    },
                )
            }
        }
    }
}


/**
 * Stacks a 1dp divider above the list on the secondary background colour.
 */
@Composable
private fun ScreenContent(
    state: BlackListContract.State,
    onEvent: (BlackListContract.Event) -> Unit,
    effectFlow: Flow<BlackListContract.Effect>?
) {
    Column(
        Modifier
            .fillMaxSize()
            .background(
                color = Color(AppTheme.colors.color_background_secondary50_skin())
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        KHorizontalDivider(thickness = 1.dp)

        ContentList(state,onEvent)
    }
}

/**
 * Turns the view model's refreshing and load-more flags into a swipe-refresh state and shows the
 * list inside a status layout.
 */
@Composable
private fun ContentList(
    state: BlackListContract.State,
    onEvent: (BlackListContract.Event) -> Unit,
) {
    // Refreshing takes priority: if isRefreshing and isLoadMore are both true, the result is
    // REFRESHING; if both are false, it is NORMAL.
    val loadState = if (state.isRefreshing) LoadingState.REFRESHING else
        if (state.isLoadMore) LoadingState.LOADING_MORE else LoadingState.NORMAL

    // One SwipeRefreshState is kept across recompositions, seeded with the loading state from the
    // first composition; the lines below sync it with later states.
    val swipeRefreshState = remember { SwipeRefreshState(loadState) }

    if (swipeRefreshState.loadState != loadState) {
        // A finished refresh is shown as SUCCESS instead of going straight to NORMAL. For example,
        // a stored REFRESHING with a derived NORMAL becomes SUCCESS.
        if (swipeRefreshState.loadState == LoadingState.REFRESHING && loadState == LoadingState.NORMAL) {
            swipeRefreshState.loadState = LoadingState.SUCCESS
        } else if (swipeRefreshState.loadState != LoadingState.SUCCESS) {
            swipeRefreshState.loadState = loadState
        }
    }

    // Each callback sets the local loading state first, so the indicator shows at once, then sends
    // the event to the view model.
    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = {
            swipeRefreshState.loadState = LoadingState.REFRESHING
            onEvent(BlackListContract.Event.RefreshEvent)
        },
        onLoadMore = {
            swipeRefreshState.loadState = LoadingState.LOADING_MORE
            onEvent(BlackListContract.Event.LoadMoreEvent)
        }
    ) {
        // Only the empty status is customised here; content is shown according to
        // state.layoutStatus.
        KStatusLayout(
            status = state.layoutStatus,
            statusEmpty =  rememberKLayoutStatusEmpty(
                emptyMsg = "暂无数据",
                emptyImgResId = AppTheme.mipmap.def_common_skin(),
                emptyImgResIdNight = AppTheme.mipmap.def_common_night(),
            ),
            content = {
                ContentListIn(state, onEvent)
            }
        )

    }

}

/**
 * Renders one row per entry of state.currentList; the item index is ignored.
 */
@Composable
private fun ContentListIn(
    state: BlackListContract.State,
    onEvent: (BlackListContract.Event) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        itemsIndexed(state.currentList) { _, item ->
            BlackItem(item,onEvent)
        }
    }
}

/**
 * One block-list row: avatar, nickname and a remove button pinned to the right.
 */
@Composable
private fun BlackItem(bean: BlackListBean,onEvent: (BlackListContract.Event) -> Unit){
    Row(
        modifier = Modifier
            .padding(top = 0.dp)
            .fillMaxWidth()
            .height(55.dp)
            .background(Color(AppTheme.colors.color_background_skin()))
            .padding(14.dp, 0.dp, 20.dp, 0.dp)
            .clickableAntiShake {

            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        //头像
        KAsyncCycleImage(
            modifier = Modifier
                .size(42.dp),
            imgUrl = bean.blockUserAvatarThumb?:"",
            placeHolder = GetAvatarByChatTypeRes(ChatsContract.ChatType.GROUP.type),
            contentScale = ContentScale.FillWidth
        )
        // Avatar URL and nickname fall back to an empty string when null; the avatar placeholder
        // is the group chat type's image.
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = bean.blockUserNickname ?: "",
            modifier = Modifier,
            color = Color(AppTheme.colors.color_text_skin()),
            fontSize = 16.sp,
            maxLines = 1,
        )
        // The weighted spacer takes up the remaining width, which pushes the remove button to the
        // row's end.
        Spacer(Modifier.weight(1f))
        Box(modifier = Modifier
            .width(70.dp)
            .height(28.dp)
            .background(
                Color(AppTheme.colors.color_text_primary_skin()),
                shape = RoundedCornerShape(6.dp)
            )
            .clickableAntiShake {
                // Sends the whole bean, not just an id, so the view model decides which entry to
                // remove and how the list updates.
                onEvent(
                    BlackListContract.Event.RemoveFromBlackList(
                        bean
                    )
                )
            }
            ,
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "移出",
                modifier = Modifier,
                color = Color(AppTheme.colors.color_text_inverse_skin()),
                fontSize = 14.sp,
                maxLines = 1,
            )
        }

    }
}




/**
 * The two annotations make two previews, grouped as LIGHT and NIGHT.
 */
@Preview(group = "LIGHT")
@Preview(group = "NIGHT")
@Composable
private fun ScreenPreview() {
    // The preview uses a fixed three-item state with a success layout status, a no-op event
    // handler and no effect flow, so no view model is needed.
    ScreenSkeleton(
        state = BlackListContract.State(
            layoutStatus = LayoutStatus.SUCESSS,
            currentList = listOf(
                BlackListBean(blockUserNickname = "AGJJ"),
                BlackListBean(blockUserNickname = "AGJJ"),
                BlackListBean(blockUserNickname = "AGJJ")
            )
        ),
        onEvent = {},
        effectFlow = null
    )
}
