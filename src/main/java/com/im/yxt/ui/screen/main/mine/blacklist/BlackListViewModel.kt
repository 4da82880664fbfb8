/*
 * Drives a paged list of blocked users: the screen's events trigger a refresh, a load of the next
 * page or an unblock, and each repository result is written into the contract state. initData must
 * be called first; it loads page one only once. currentPage is shared by all requests: refresh and
 * unblock reset it to 1, while load-more advances it and moves it back on failure. Pages after the
 * first are appended to the current list, and loading more stops once the list reaches the
 * server's total.
 */
package com.im.yxt.ui.screen.main.mine.blacklist

import com.hjq.toast.Toaster
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.common.extensions.orZero
import com.im.yxt.common.network.entity.BlackListBean
import com.im.yxt.common.network.getAppError
import com.im.yxt.common.network.printAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.ui.statuslayout.LayoutStatus
import com.im.yxt.repo.friend.IFriendRepository
import timber.log.Timber

class BlackListViewModel(private val friendRepo: IFriendRepository) : BaseViewModel<BlackListContract.Event, BlackListContract.State, BlackListContract.Effect>() {
    /**
     * Guards initData so that later calls, such as when the screen is shown again, do not reload
     * the list.
     */
    var isInint = false

    private var type = 0

    //第一页
    private var currentPage = 1
    private var totalPage = 1
    private var pageSize = 30
    var isCanLoadMore = true
    fun initData(_type: Int) {
        if (isInint) {
            return
        }
        isInint = true
        type = _type
        fetchBlackList()
    }

    override fun setInitialState(): BlackListContract.State {
        return BlackListContract.State()
    }

    override fun handleEvents(event: BlackListContract.Event) {
        when (event) {
            BlackListContract.Event.RefreshEvent -> {
                // Ignores a refresh while one is in flight, so currentPage is not reset under a
                // running request.
                if (viewState.value.isRefreshing) {
                    return
                }
                currentPage = 1
                setState { copy(isRefreshing = true) }
                fetchBlackList()
            }

            BlackListContract.Event.LoadMoreEvent -> {
                // Cleared once the loaded list reaches the server's total, so extra scroll events
                // do not request pages past the end.
                if (!isCanLoadMore) {
                    return
                }
                currentPage++
                setStateSync { copy(isLoadMore = true) }
                fetchBlackList(true)

            }

            is BlackListContract.Event.RemoveFromBlackList -> {
                removeFromBlackList(event.item)
            }
        }
    }

    private fun fetchBlackList(isLoadMore: Boolean = false) {
        // The full-screen loading status appears only on a plain first load; refresh and load-more
        // keep the list visible.
        if (!isLoadMore && !viewState.value.isRefreshing) {
            setState { copy(layoutStatus = LayoutStatus.LOADING) }
        }

        launch("fetchBlackList") {
            friendRepo.getBlackList(currentPage, pageSize).subscribe(onSuccess = { d ->
                val total = d?.total.orZero()

                val newList = ArrayList<BlackListBean>().apply {
                    // Example: with 30 items shown, page 2 returns 30 more for 60; if total is 75,
                    // isCanLoadMore stays true.
                    if (currentPage > 1) {
                        addAll(viewState.value.currentList)
                        addAll(d?.list.orEmpty())
                    } else {
                        addAll(d?.list.orEmpty())
                    }
                }
                isCanLoadMore = newList.size < total
                setState {
                    copy(
                        layoutStatus = if (newList.isEmpty()) LayoutStatus.EMPTY else LayoutStatus.SUCESSS,
                        isRefreshing = false,
                        isLoadMore = false,
                        currentList = newList
                    )
                }

            }, onError = {
                Timber.e("获取黑名单列表失败")
                it.printAppError()
                if (isLoadMore) {
                    // Moves the page back so that the next load-more asks for the same page again.
                    currentPage--
                }
                setState {
                    // The existing list is kept, and EMPTY shows only if nothing was loaded before
                    // the error.
                    copy(
                        layoutStatus = if (currentList.isEmpty()) LayoutStatus.EMPTY else LayoutStatus.SUCESSS,
                        isRefreshing = false,
                        isLoadMore = false
                    )
                }
            })
        }
    }

    private fun removeFromBlackList(item: BlackListBean) {
        launch("removeFromBlackList") {
            // After a successful unblock, the list is reloaded from page one rather than having
            // the item removed locally.
            friendRepo.removeFriendFromBlackList(item.blockUserId).subscribe(onSuccess = {

                currentPage = 1
                fetchBlackList()

                Toaster.show("移除成功")

            }, onError = {
                Timber.e("移除黑名单失败： ${it.getAppError()}")
            })
        }
    }
}
