package com.im.yxt.ui.screen.message.collect

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.im.yxt.common.ui.statuslayout.KStatusLayout
import com.im.yxt.common.ui.statuslayout.rememberKLayoutStatusEmpty
import com.im.yxt.common.ui.swiperefresh.LoadingState
import com.im.yxt.common.ui.swiperefresh.SwipeRefresh
import com.im.yxt.common.ui.swiperefresh.SwipeRefreshState
import com.im.yxt.compose.AppTheme

@Composable
private fun ContentList(state: CollectContract.State, onEvent: (CollectContract.Event) -> Unit) {
    // Keep the swipe state in step with the screen state; a finished refresh shows SUCCESS first
    val loadState = if (state.isRefreshing) {
        LoadingState.REFRESHING
    } else if (state.isLoadMore) {
        LoadingState.LOADING_MORE
    } else {
        LoadingState.NORMAL
    }
    // Only the first loadState seeds this holder, because remember ignores later values, so the
    // check below copies later screen-state changes into it.
    val swipeRefreshState = remember { SwipeRefreshState(loadState) }
    if (swipeRefreshState.loadState != loadState) {
        // A refresh that ends goes to SUCCESS instead of NORMAL, so the list can show a
        // finished-refresh state before it goes back to idle.
        if (swipeRefreshState.loadState == LoadingState.REFRESHING && loadState == LoadingState.NORMAL) {
            swipeRefreshState.loadState = LoadingState.SUCCESS
        } else if (swipeRefreshState.loadState != LoadingState.SUCCESS) {
            swipeRefreshState.loadState = loadState
        }
    }
    // The callbacks set the swipe state before sending the event, so the indicator changes without
    // waiting for the screen state.
    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = {
            swipeRefreshState.loadState = LoadingState.REFRESHING
            onEvent(CollectContract.Event.RefreshEvent)
        },
        onLoadMore = {
            swipeRefreshState.loadState = LoadingState.LOADING_MORE
            onEvent(CollectContract.Event.LoadMoreEvent)
        },

        ) {
        KStatusLayout(
            status = state.layoutStatus,
            statusEmpty = rememberKLayoutStatusEmpty(
                AppTheme.mipmap.def_common_skin(),
                AppTheme.mipmap.def_common_night(),
                emptyHintText = "暂无数据",
            ),
            onRetry = {},
        ) {
            ContentListContent(state, onEvent)
        }
    }
}

@Composable
private fun ContentListContent(state: CollectContract.State, onEvent: (CollectContract.Event) -> Unit) {  // 内容
    when {
        // Nothing is drawn here for an empty list; any empty hint comes from state.layoutStatus in
        // KStatusLayout.
        state.currentList.isEmpty() -> {

        }

        else -> {
            ContentListIn(state, onEvent)
        }
    }
}


@Composable
private fun ContentListIn(state: CollectContract.State, onEvent: (CollectContract.Event) -> Unit) {
    val currentList = state.currentList
    // An empty keyword shows the whole list. The emptiness check above looks at currentList, so a
    // search with no matches still draws an empty LazyColumn.
    val filterList = if (state.searchKeyWords.isNotEmpty()) {
        state.filterList
    } else {
        currentList
    }
    // first throws NoSuchElementException if no tab has sel set, so state.tabs must always hold a
    // selected tab; if several are selected, the earliest one is used.
    val currentTabItem = state.tabs.first { it.sel }
    when {
        // Image and video favourites use the media row layout; every other type uses the list row.
        currentTabItem.collectType == CollectUtils.CollectType.IMAGE ||
                currentTabItem.collectType == CollectUtils.CollectType.VIDEO -> {
            LazyColumn(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
                itemsIndexed(filterList) { _, info ->
                    CollectMediaItem(
                        bean = info,
                        isOpenSquare = state.isOpenSquare,
                        groupLabelBeanList = state.groupLabelList,
                        selectGroupListProvide = state.selectGroupListProvide,
                        selectLabelListProvide = state.selectLabelListProvide,
                        onItemClick = { onEvent.invoke(CollectContract.Event.OnItemClick(it)) },
                        onClickLocation = { _, it ->  },
                        onItemLongClick = { onEvent.invoke(CollectContract.Event.OnItemLongClick(it)) },
                        openSquaredMenuProvider = { state.isOpenSquaredMenuProvide },
                        onClickAMenuItem = { collectInfoBean, item ->
                            onEvent.invoke(
                                CollectContract.Event.OnClickAMenuItem(collectInfoBean, item)
                            )
                        },
                        onClickGroupAt = { onEvent.invoke(CollectContract.Event.OnClickGroupAt(it)) },
                        onClickLabelAt = { onEvent.invoke(CollectContract.Event.OnClickLabelAt(it)) },
                        onClickCancel = { onEvent.invoke(CollectContract.Event.OnClickCancel(it)) },
                        onClickSquare = { onEvent.invoke(CollectContract.Event.OnClickSquare(it)) },
                    )
                }
            }
        }

        else -> {
            LazyColumn(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
                itemsIndexed(filterList) { _, info ->
                    CollectListItem(
                        bean = info,
                        isOpenSquare = state.isOpenSquare,
                        groupLabelBeanList = state.groupLabelList,
                        selectGroupListProvide = state.selectGroupListProvide,
                        selectLabelListProvide = state.selectLabelListProvide,
                        onItemClick = { onEvent.invoke(CollectContract.Event.OnItemClick(it)) },
                        onClickLocation = { _, it ->  },
                        onItemLongClick = { onEvent.invoke(CollectContract.Event.OnItemLongClick(it)) },
                        openSquaredMenuProvider = { state.isOpenSquaredMenuProvide },
                        onClickAMenuItem = { collectInfoBean, item ->
                            onEvent.invoke(
                                CollectContract.Event.OnClickAMenuItem(collectInfoBean, item)
                            )
                        },
                        onClickGroupAt = { onEvent.invoke(CollectContract.Event.OnClickGroupAt(it)) },
                        onClickLabelAt = { onEvent.invoke(CollectContract.Event.OnClickLabelAt(it)) },
                        onClickCancel = { onEvent.invoke(CollectContract.Event.OnClickCancel(it)) },
                        onClickSquare = { onEvent.invoke(CollectContract.Event.OnClickSquare(it)) },
                    )
                }
            }
        }
    }
}
