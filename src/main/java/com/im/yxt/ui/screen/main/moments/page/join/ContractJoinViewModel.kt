/*
 * Loads a paged list of contracts from the repository with joinTopics set and keeps the merged
 * list, loading flags and layout status in view state. UI events drive pull-to-refresh, load-more
 * and navigation, and a common event bus can also force a reload from page one. currentPage and
 * isCanLoadMore are shared between the event handlers and the fetch callbacks: a page number is
 * changed first, and the callback then reads it to decide whether to append or replace. initData
 * must be called once before any of this happens, because it starts the first fetch and the bus
 * collection.
 */
package com.im.yxt.ui.screen.main.moments.page.join

import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.common.network.entity.ContractBean
import com.im.yxt.common.network.getAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.ui.statuslayout.LayoutStatus
import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.contract.IContractRepository
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.main.moments.ContractUtils
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

class ContractJoinViewModel(
    private val contractRepo: IContractRepository,
    private val localDataSource: AuthLocalDataSource,
) : BaseViewModel<ContractJoinContract.Event, ContractJoinContract.State, ContractJoinContract.Effect>() {
    override fun setInitialState(): ContractJoinContract.State =
        ContractJoinContract.State()

    // 是否初始化
    var isInint: Boolean = false

    // 当前页码
    internal var currentPage: Int = 1
    private var pageSize: Int = 30

    // 是否可以加载更多
    var isCanLoadMore = true

    fun initData() {
        // Repeated calls return here, so the first fetch and the bus collector are each started
        // only once.
        if (isInint) {
            return
        }
        isInint = true
        this@ContractJoinViewModel.fetchContractJoinList()
        observeEvents()
    }

    // 事件处理
    override fun handleEvents(event: ContractJoinContract.Event) {

        if (event is ContractJoinContract.Event.RefreshEvent) {
            // 已经在刷新中, 直接返回
            if (viewState.value.isRefreshing) {
                return
            }

            // isCanLoadMore is not reset here, but the success callback recomputes it from page
            // one.
            currentPage = 1
            setState {
                copy(isRefreshing = true)
            }
            this@ContractJoinViewModel.fetchContractJoinList()
            return
        }

        if (event is ContractJoinContract.Event.LoadMoreEvent) {
            if (!isCanLoadMore) {
                // 全部加载完毕了
                return
            }
            // The page is advanced before the request is made; if the request fails, the error
            // callback steps it back, so the next LoadMore retries the same page.
            currentPage++
            setStateSync {
                copy(isLoadingMore = true)
            }
            this@ContractJoinViewModel.fetchContractJoinList(isLoadMore = true)
            return
        }

        if (event is ContractJoinContract.Event.GotoPublish) {
            MainJumpUtils.gotoPublishScreen()
            return
        }

        if (event is ContractJoinContract.Event.GotoDetail) {
            // gotoContractDetailScreen takes no arguments, so the item has to be placed in this
            // shared field before navigating.
            ContractUtils.detailContractItem = event.item
            MainJumpUtils.gotoContractDetailScreen()
            return
        }
    }

    // 监听公共事件总线
    private fun observeEvents() {
        launch(tag = "contractJoinEvents") {
            // collectLatest cancels the handling of one event when the next event arrives, but
            // fetchContractJoinList starts its own coroutine, so a request that is already running
            // keeps going.
            CommonEventBus.events.collectLatest { event ->
                when (event) {
                    is CommonEvent.RefreshContractList -> {
                        // A bus refresh also reopens load-more, which is unlike a UI RefreshEvent.
                        currentPage = 1
                        isCanLoadMore = true
                        setState {
                            copy(isRefreshing = true)
                        }
                        fetchContractJoinList()
                    }
                    else -> Unit
                }
            }
        }
    }

    // 获取合约加入的分页列表
    private fun fetchContractJoinList(isLoadMore: Boolean = false) {

        // Only the first load shows a full-page loading state; during a pull-to-refresh the list's
        // own indicator is already shown.
        if (!isLoadMore) {
            if (!viewState.value.isRefreshing) {
                // 一上来是没有下拉刷新的操作的, 显示一个loading
                // 下拉刷新了就不要加这个loading了, 那要不自然就有了
                setState {
                    copy(layoutStatus = LayoutStatus.LOADING)
                }
            }

        }

        // 获取合约分页信息
        launch(tag = "fetchContractJoinList") {
            // currentPage is read when the request is built, so the page number that was set just
            // before this call is the page that gets requested.
            val contractFlow = contractRepo.contractPage(
                pageNo = currentPage,
                pageSize = pageSize,
                joinTopics = true
            )
            // On success, load-more stays enabled while the loaded count is below total. For
            // example, with 30 items held, 30 new items and a total of 75, 60 < 75 keeps it on; a
            // third page of 15 gives 75 < 75, which turns it off. Page one counts only the new
            // items and replaces the list.
            subscribe(
                contractFlow,
                onSuccess = { data ->

                    val total = data.total
                    this@ContractJoinViewModel.isCanLoadMore =
                        (if (currentPage > 1) viewState.value.contractJoinedList.size else 0) + data.list.size < total


                    // 集合保存
                    val cacheList: MutableList<ContractBean> = mutableListOf()

                    if (currentPage > 1) {
                        // 分页加载, 已有的集合加进去
                        cacheList.addAll(viewState.value.contractJoinedList)
                        // 然后把加载到的这部分数据添加进去
                        cacheList.addAll(data.list)
                    } else {
                        // 下拉刷新, 以现在的为准
                        cacheList.addAll(data.list)
                    }

                    setState {
                        // The layout shows EMPTY only when the merged list has no items.
                        copy(
                            // 数据不为空加载成功
                            layoutStatus = if (cacheList.isNotEmpty()) LayoutStatus.SUCESSS else LayoutStatus.EMPTY,

                            // 结束列表下拉刷新
                            isRefreshing = false,
                            // 结束列表加载更多
                            isLoadingMore = false,
                            // 数据源
                            contractJoinedList = cacheList

                        )
                    }
                },
                onError = {
                    if (isLoadMore) currentPage--
                    // 没有数据,
                    setState {
                        // A failed load-more keeps the current layout status so the items already
                        // shown stay visible; a failed first load or refresh switches to EMPTY.
                        copy(
                            // 数据为空
                            layoutStatus = if (isLoadMore) layoutStatus else LayoutStatus.EMPTY,
                            // 结束列表下拉刷新
                            isRefreshing = false,
                            // 结束列表加载更多
                            isLoadingMore = false
                        )
                    }

                    Timber.e("获取契约分页失败： ${getAppError(it)}")

                }
            )
        }
    }

}
