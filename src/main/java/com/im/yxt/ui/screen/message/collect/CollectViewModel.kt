/*
 * Drives the collection list screen. It keeps the selected tab, the loaded pages of collected
 * items and the search result in the contract State, and turns UI events into state changes,
 * navigation or clipboard copies. initData must run first, because it installs the tabs that every
 * fetch reads its filter from. Refresh, tab switch and load-more each adjust currentPage before
 * calling fetchCollectList, which replaces the list for page 1 and appends to it for later pages.
 */
package com.im.yxt.ui.screen.message.collect

import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.common.extensions.orFalse
import com.im.yxt.common.extensions.orZero
import com.im.yxt.common.network.printAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.network.entity.CollectBean
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.ui.statuslayout.LayoutStatus
import com.im.yxt.common.utils.application
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.message.MessageUtils

import timber.log.Timber

import unnamed.AudioPlayerManager

class CollectViewModel(private val authRepo: IAuthRepository): BaseViewModel<CollectContract.Event, CollectContract.State, CollectContract.Effect>() {

    /**
     * Makes initData run only once. Nothing here resets it, so later calls return at once.
     */
    var isInint: Boolean = false

    private var type: Int = 0
    private var sportPlatform: Int = 0
    private var from: Int = 0

    private var isFirstLoad = true

    // 变量用于记录当前页码
    var currentPage = 1
    // 变量用于记录总页数
    private var totalPage = 1
    // 一页的条目数
    private var pageSize = 30

    /**
     * Recomputed after each successful fetch as whether fewer items are held than the server
     * total. LoadMoreEvent does nothing while it is false, and a tab switch turns it back on.
     */
    var isCanLoadMore = true

    /**
     * Stores the type, puts the tab list into state and starts the first page fetch. Any call
     * after the first is ignored.
     */
    fun initData(_type: Int) {
        if (isInint) return
        isInint = true
        try {
            type = _type
        } catch (e: Exception) {
            Timber.e(e.message)
            e.printStackTrace()
        }

        setState {
            copy(
                type = _type,
                tabs = CollectUtils.collectTabItems
            )
        }

        fetchCollectList()
    }

    override fun setInitialState(): CollectContract.State {
        return CollectContract.State()
    }

    override fun handleEvents(event: CollectContract.Event) {
        when(event) {
            is CollectContract.Event.InputSearchKeyWordsEvent -> {
                // The match ignores case, and items with a null collectName never match. Only the
                // list currently loaded is searched, and filterList changes only when this event
                // runs.
                val result = viewState.value.currentList.filter { item ->
                    item.collectName?.contains(event.keyWords, true).orFalse()
                }
                setState {
                    copy(
                        searchKeyWords = event.keyWords,
                        filterList = result
                    )
                }
            }
            is CollectContract.Event.TabClickEvent -> {
                // Switching tabs stops any audio still playing from the previous list.
                if (AudioPlayerManager.isPlaying) {
                    AudioPlayerManager.stop()
                }
                isCanLoadMore = true
                // Only tabs whose collectType equals the clicked tab's are marked sel, and
                // fetchCollectList reads that mark to choose its filter.
                setState {
                    copy(
                        isRefreshing = false,
                        isLoadMore = false,
                        tabs = tabs.map { item ->
                            item.copy(
                                sel = item.collectType == event.tab.collectType
                            )
                        }

                    )
                }
                currentPage = 1
                fetchCollectList()
            }

            CollectContract.Event.RefreshEvent -> {
                // Ignores a refresh while one is still running, so the same page-1 request is not
                // sent twice.
                if (viewState.value.isRefreshing) return
                currentPage = 1
                setState {
                    copy(
                        isRefreshing = true
                    )
                }
                fetchCollectList()
            }
            CollectContract.Event.LoadMoreEvent -> {
                if (!isCanLoadMore) return
                // The page is advanced before the request is sent. The failure handler in
                // fetchCollectList steps it back so the same page can be retried.
                currentPage++
                setStateSync { copy(isLoadMore = true) }
                fetchCollectList(true)
            }
            is CollectContract.Event.CopyEvent -> {
                MessageUtils.copyToClipboard(application, event.content)
            }
            is CollectContract.Event.PreviewImageEvent -> {
                MainJumpUtils.gotoPreviewScreen(
                    MessageBean(0, 0L, 0L, content = ContentBean.toContentStr(event.image), messageType = 2)
                )
            }
            is CollectContract.Event.PreviewVideoEvent -> {
                MainJumpUtils.gotoPreviewScreen(
                    MessageBean(0, 0L, 0L, content = ContentBean.toContentStr(event.video), messageType = 5)
                )
            }
            is CollectContract.Event.GotoFileScreen -> {
                MainJumpUtils.gotoFileScreen(2, MessageBean(
                    0,
                    0L,
                    event.msgId,
                    content = ContentBean.toContentStr(event.file),
                    messageType = 3
                ))
            }
            is CollectContract.Event.PlayVoice -> {

            }
            else -> {}
        }
    }

    private fun fetchCollectList(isLoadMore: Boolean = false) {
        // The full-screen LOADING status is shown only for an initial or tab-switch load.
        // Pull-to-refresh and load-more keep the current content visible.
        if (!isLoadMore && !viewState.value.isRefreshing) {
            setState {
                copy(
                    layoutStatus = LayoutStatus.LOADING
                )
            }
        }
        launch("fetchCollectList") {
            // Needs at least one tab with sel set, otherwise first throws NoSuchElementException
            // inside the coroutine.
            val collectType = viewState.value.tabs.first { it.sel }
            val type = collectType.collectType.type
            // type 0 means all collect types, so no filter is sent
            authRepo.getCollectList(currentPage, pageSize, if (type == 0) null else type)
                .subscribe({ page ->
                    val total = page?.total?.toInt().orZero()
                    val list = ArrayList<CollectBean>()
                    // Later pages are appended to the items already held. For example, 30 held
                    // plus a page of 30 gives 60, while page 1 replaces the list.
                    if (currentPage > 1) {
                        list.addAll(viewState.value.currentList)
                        list.addAll(page?.list.orEmpty())
                    } else {
                        list.addAll(page?.list.orEmpty())
                    }
                    // For example, with a total of 45, page 1 holds 30 (30 < 45, so more can load)
                    // and page 2 brings it to 45, which stops loading. A missing total becomes 0
                    // and disables loading more.
                    isCanLoadMore = list.size < total
                    setState {
                        copy(
                            layoutStatus = if (list.isEmpty()) LayoutStatus.EMPTY else LayoutStatus.SUCESSS,
                            isRefreshing = false,
                            isLoadMore = false,
                            currentList = list
                        )
                    }

                }, {
                    Timber.e("获取获取收藏列表失败")
                    it.printAppError()
                    if (isLoadMore) currentPage--
                    setState {
                        copy(
                            layoutStatus = if (isLoadMore || isRefreshing) layoutStatus else LayoutStatus.EMPTY,
                            isRefreshing = false,
                            isLoadMore = false
                        )
                    }
                })
        }
    }

}
