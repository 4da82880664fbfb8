/*
 * Shows the list of contracts the user has joined, with pull-to-refresh, load-more, an empty
 * placeholder and a floating publish button. ContractJoinedPage gets its own ContractJoinViewModel
 * and hands its state and setEvent to the skeleton. The skeleton keeps a SwipeRefreshState that it
 * syncs from the view model's isRefreshing and isLoadingMore flags. Taps on a row or on the
 * publish button become ContractJoinContract events.
 */
package com.im.yxt.ui.screen.main.moments.page.join

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.painterResourceSafe
import com.im.yxt.common.ui.statuslayout.KStatusLayout
import com.im.yxt.common.ui.statuslayout.rememberKLayoutStatusEmpty
import com.im.yxt.common.ui.swiperefresh.LoadingState
import com.im.yxt.common.ui.swiperefresh.SwipeRefresh
import com.im.yxt.common.ui.swiperefresh.SwipeRefreshState
import com.im.yxt.compose.AppTheme
import com.im.yxt.ui.screen.main.moments.ContractContract
import com.im.yxt.ui.screen.main.moments.ContractContract.ContractTab
import com.im.yxt.ui.screen.main.moments.page.box.BoxItem
import com.im.yxt.ui.screen.main.moments.page.box.ContractBoxPageViewModelParams
import com.im.yxt.ui.screen.message.group.EDivider
import org.koin.androidx.compose.koinViewModel

/**
 * 加入的契约：我参与的契约列表（下拉刷新、加载更多，点击进详情）。
 */
@Composable
fun ContractJoinedPage(
    state: ContractContract.State,
    event: (ContractContract.Event) -> Unit,
) {
    // The view model is resolved here with ContractBoxPageViewModelParams; everything below draws
    // from its state.
    val viewModel = koinViewModel<ContractJoinViewModel>(parameters = ContractBoxPageViewModelParams)
    // Runs initData once each time the page enters composition.
    LaunchedEffect("ContractJoinedPage") {
        viewModel.initData()
    }
    ContractJoinedPageSkeleton(state = viewModel.viewState.value, event = viewModel::setEvent)
}

@Composable
private fun ContractJoinedPageSkeleton(
    state: ContractJoinContract.State,
    event: (ContractJoinContract.Event) -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Refreshing wins over loading more; when neither flag is set the result is NORMAL.
        val loadingState = when {
            state.isRefreshing -> LoadingState.REFRESHING
            state.isLoadingMore -> LoadingState.LOADING_MORE
            else -> LoadingState.NORMAL
        }
        // remember keeps one SwipeRefreshState for the page's lifetime; later changes come only
        // from the sync block below and from the callbacks.
        val refreshState = remember { SwipeRefreshState(loadingState) }
        // 刷新结束记为 SUCCESS，之后只由 onRefresh / onLoadMore 改变
        if (refreshState.loadState != loadingState && refreshState.loadState != LoadingState.SUCCESS) {
            // Worked cases: REFRESHING in the widget with NORMAL from the view model becomes
            // SUCCESS. LOADING_MORE with NORMAL becomes NORMAL. NORMAL with REFRESHING becomes
            // REFRESHING.
            refreshState.loadState = if (refreshState.loadState == LoadingState.REFRESHING
                && loadingState == LoadingState.NORMAL) LoadingState.SUCCESS else loadingState
        }
        // Both callbacks set the widget state before sending the event, so the indicator shows at
        // once rather than after the view model reacts.
        SwipeRefresh(
            state = refreshState,
            onRefresh = {
                refreshState.loadState = LoadingState.REFRESHING
                event(ContractJoinContract.Event.RefreshEvent)
            },
            onLoadMore = {
                refreshState.loadState = LoadingState.LOADING_MORE
                event(ContractJoinContract.Event.LoadMoreEvent)
            }
        ) {
            // The status layout chooses between the list and the empty view from layoutStatus. The
            // empty view has separate day and night images.
            KStatusLayout(
                status = state.layoutStatus,
                statusEmpty = rememberKLayoutStatusEmpty(
                    emptyImgResId = AppTheme.mipmap.def_common_skin(),
                    emptyImgResIdNight = AppTheme.mipmap.def_common_night(),
                    emptyMsg = "暂无数据"
                ),
            ) {
                // The bottom padding adds 80dp of scroll space after the last row.
                LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 80.dp)) {
                    // A divider goes before every row except the first, so dividers only sit
                    // between rows.
                    itemsIndexed(items = state.contractJoinedList) { index, item ->
                        if (index != 0) EDivider()
                        // On this tab only the row click does anything: it opens the detail. Join
                        // and forward are given empty lambdas.
                        BoxItem(
                            tab = ContractTab.JOINED,
                            item = item,
                            onClick = { event(ContractJoinContract.Event.GotoDetail(it)) },
                            join = {},
                            forwardContract = {},
                        )
                    }
                }
            }
        }
        //发布契约
        Image(
            painter = painterResourceSafe(AppTheme.mipmap.icon_contract_pulish_add_skin()),
            contentDescription = "",
            modifier = Modifier
                .size(47.dp)
                .align(Alignment.CenterEnd)
                .clickableAntiShake { event(ContractJoinContract.Event.GotoPublish) }
        )
    }
}
