/*
 * Drives a screen listing system messages. initData loads the first page from IMessageRepository
 * and marks system messages read; refresh and load-more events reset or advance currentPage before
 * fetching again. Each successful fetch either replaces or extends State.currentList and clears
 * the refreshing and load-more flags. A non-empty first page also emits a ScrollToBottom effect,
 * and item clicks open a detail screen.
 */
package com.im.yxt.ui.screen.message.sys

import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.common.network.getAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.network.entity.SystemBean
import com.im.yxt.common.ui.statuslayout.LayoutStatus
import com.im.yxt.repo.message.IMessageRepository
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.message.sys.SysContract.Effect
import com.im.yxt.ui.screen.message.sys.SysContract.Event
import com.im.yxt.ui.screen.message.sys.SysContract.State
import timber.log.Timber

class SysViewModel(private val msgRepo: IMessageRepository) :
    BaseViewModel<SysContract.Event, SysContract.State, SysContract.Effect>() {
    private var type = 0

    public override fun setInitialState(): State = State()

    var isInint = false
    /**
     * Runs once per instance: after the first call sets isInint, later calls return at once, even
     * with a different _type.
     */
    fun initData(_type: Int) {
        if (isInint) {
            return
        }
        isInint = true
        type = _type
        fetchSysMessageList()
        sysMessageRead()
    }

    var currentPage = 1
    var pageSize = 100
    var isCanLoadMore = true
    override fun handleEvents(event: Event) {
        when (event) {
            is Event.RefreshEvent -> {
                // Skips a refresh while one is in flight, so two page-one requests cannot overlap.
                if (viewState.value.isRefreshing) {
                    return
                }
                currentPage = 1
                setState { copy(isRefreshing = true) }
                fetchSysMessageList()
            }

            is Event.LoadMoreEvent -> {
                // isCanLoadMore comes from the last successful fetch, so a short page stops
                // further paging.
                if (!isCanLoadMore) {
                    return
                }
                currentPage++
                setStateSync { copy(isLoadMore = true) }
                fetchSysMessageList(true)
            }

            is Event.ItemClick -> {
                MainJumpUtils.gotoSysDetailScreen(0, event.item)
            }
        }
    }

    private fun fetchSysMessageList(isLoadMore: Boolean = false) {
        // The full-screen loading layout appears only on a plain first load; a pull refresh and
        // load-more keep the current list visible.
        if (!isLoadMore && viewState.value.isRefreshing.not())
            setState { copy(layoutStatus = LayoutStatus.LOADING) }
        launch("fetchSysMessageList") {
            val flow = msgRepo.getSystemMessageList(currentPage, pageSize)
            flow.subscribe({
                // With pageSize 100, a page of 100 items allows another load-more, while a page of
                // 99 ends paging.
                isCanLoadMore = it.size >= pageSize
                // Pages after the first are appended to the list already shown
                val currentList: MutableList<SystemBean> = ArrayList()
                if (currentPage > 1) {
                    currentList.addAll(viewState.value.currentList)
                    currentList.addAll(it)
                } else {
                    currentList.addAll(it)
                }
                setState {
                    copy(
                        layoutStatus = if (currentList.isNullOrEmpty()) LayoutStatus.EMPTY else LayoutStatus.SUCESSS,
                        isRefreshing = false,
                        isLoadMore = false,
                        currentList = currentList
                    )
                }
                if (currentPage == 1 && currentList.isNotEmpty()) {
                    setEffect { Effect.ScrollToBottom }
                }
            }, {
                Timber.e("系统消息失败： ${it.getAppError()}")
                // Rolls back the page advanced by LoadMoreEvent, so the next load-more asks for
                // the same page again.
                if (isLoadMore) currentPage--
                setState {
                    // Inside copy, currentList is the list already in state, so a failure keeps
                    // any shown items or shows the empty layout.
                    copy(
                        layoutStatus = if (currentList.isNullOrEmpty()) LayoutStatus.EMPTY else LayoutStatus.SUCESSS,
                        isRefreshing = false,
                        isLoadMore = false
                    )
                }
            })
        }
    }

    private fun sysMessageRead() {
        // The read call's result is ignored; a failure is only logged.
        launch("sysMessageRead") {
            val flow = msgRepo.systemMessageRead()
            flow.subscribe({
            }, {
                Timber.e("系统已读失败： ${it.getAppError()}")
            })
        }
    }

}
