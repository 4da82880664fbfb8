/*
 * Drives a paged list of ContractBean items: it loads pages from IContractRepository, merges them
 * into State and reacts to the screen's events for refresh, load-more, join, like, block and
 * navigation. handleEvents is the entry point for UI actions. Paging uses the shared fields
 * currentPage and isCanLoadMore, which both the event handlers and the fetch callbacks read and
 * change. Join and like do not edit items locally; they refetch the single item and swap it into
 * the list by id. initData must be called once to start the first load and to subscribe to
 * CommonEventBus.
 */
package com.im.yxt.ui.screen.main.moments.page.box

import com.hjq.toast.Toaster
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.common.network.entity.ContractBean
import com.im.yxt.common.network.entity.ContractBlackReq
import com.im.yxt.common.network.entity.FollowContractReq
import com.im.yxt.common.network.entity.LikeContractReq
import com.im.yxt.common.network.getAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.ui.statuslayout.LayoutStatus
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.contract.IContractRepository
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.main.moments.ContractUtils
import com.im.yxt.ui.screen.main.moments.page.box.ContractBoxContract.Effect
import com.im.yxt.ui.screen.main.moments.page.box.ContractBoxContract.Event
import com.im.yxt.ui.screen.main.moments.page.box.ContractBoxContract.Event.BlockUser
import com.im.yxt.ui.screen.main.moments.page.box.ContractBoxContract.Event.BlockUserCancel
import com.im.yxt.ui.screen.main.moments.page.box.ContractBoxContract.Event.BlockUserConfirm
import com.im.yxt.ui.screen.main.moments.page.box.ContractBoxContract.Event.ForwardContract
import com.im.yxt.ui.screen.main.moments.page.box.ContractBoxContract.Event.GotoDetail
import com.im.yxt.ui.screen.main.moments.page.box.ContractBoxContract.Event.GotoPublish
import com.im.yxt.ui.screen.main.moments.page.box.ContractBoxContract.Event.JoinContract
import com.im.yxt.ui.screen.main.moments.page.box.ContractBoxContract.Event.JoinContractTipConfirm
import com.im.yxt.ui.screen.main.moments.page.box.ContractBoxContract.Event.JoinContractTipDismiss
import com.im.yxt.ui.screen.main.moments.page.box.ContractBoxContract.Event.LikeContract
import com.im.yxt.ui.screen.main.moments.page.box.ContractBoxContract.Event.LoadMoreEventBox
import com.im.yxt.ui.screen.main.moments.page.box.ContractBoxContract.Event.RefreshEventBox
import com.im.yxt.ui.screen.main.moments.page.box.ContractBoxContract.Event.ReportContract
import com.im.yxt.ui.screen.main.moments.page.box.ContractBoxContract.State
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

class ContractBoxViewModel(
    private val contractRepo: IContractRepository,
    private val localDataSource: AuthLocalDataSource
) : BaseViewModel<Event, State, Effect>() {

    /**
     * Guards initData so the first fetch and the bus subscription happen at most once per
     * ViewModel instance.
     */
    var isInint = false
    /**
     * Page index starts at 1. Refresh resets it to 1, load-more raises it before fetching, and a
     * failed load-more lowers it again.
     */
    private var currentPage = 1
    /**
     * Number of items asked for per request. The end-of-list check compares the merged count
     * against the server total, not against this size.
     */
    private var pageSize = 30
    /**
     * Recomputed after each successful page. When it is false, LoadMoreEventBox events are ignored
     * until a bus refresh sets it back to true.
     */
    var isCanLoadMore = true

    fun initData() {
        if (isInint) return
        isInint = true
        fetchContractBoxList()
        observeEvents()
    }

    override fun setInitialState(): State {
        return State()
    }

    override fun handleEvents(event: Event) {
        when (event) {
            is RefreshEventBox -> {
                // A pull-to-refresh that arrives while another is still running is dropped, so
                // page 1 is not requested twice.
                if (viewState.value.isRefreshing) return
                currentPage = 1
                setState { copy(isRefreshing = true) }
                fetchContractBoxList()
            }

            is LoadMoreEventBox -> {
                if (!isCanLoadMore) return
                // The page is advanced before the request, so the fetch reads the new value from
                // currentPage.
                currentPage++
                setStateSync { copy(isLoadingMore = true) }
                fetchContractBoxList(isLoadMore = true)
            }

            is JoinContract -> {
                checkJoinContract(event.item)
            }

            is JoinContractTipConfirm -> {
                // Closes the tip dialog and joins, passing the user's choice on to
                // requestJoinContract.
                setState { copy(showTipDialog = false) }
                requestJoinContract(event.isSel)
            }

            is JoinContractTipDismiss -> {
                setState { copy(showTipDialog = false) }
            }

            is GotoPublish -> {
                MainJumpUtils.gotoPublishScreen()
            }

            is ForwardContract -> {
                MainJumpUtils.gotoContractForwardScreen(1, event.item)
            }

            is GotoDetail -> {
                // The detail screen gets its item through this shared field, so it has to be set
                // before navigating.
                ContractUtils.detailContractItem = event.item
                MainJumpUtils.gotoContractDetailScreen()
            }

            is LikeContract -> {
                handleLikeContract(event.item)
            }

            is ReportContract -> {
                MainJumpUtils.gotoContractReportScreen(event.item.id, event.item.userId)
            }

            is BlockUser -> {
                // Stores the target in state because the later BlockUserConfirm event carries no
                // item.
                setState { copy(showBlockDialog = true, blockTargetItem = event.item) }
            }

            is BlockUserConfirm -> {
                setState { copy(showBlockDialog = false) }
                // Reads the item saved by the BlockUser event. That event must come first.
                handleBlockUser(viewState.value.blockTargetItem)
            }

            is BlockUserCancel -> {
                setState { copy(showBlockDialog = false) }
            }
        }
    }

    private fun observeEvents() {
        launch("contractBoxEvents") {
            // collectLatest cancels the handling of an earlier event when a newer one arrives.
            CommonEventBus.events.collectLatest {
                when (it) {
                    is CommonEvent.RefreshContractList -> {
                        // Unlike RefreshEventBox, this path also re-enables load-more and does not
                        // skip when a refresh is already running.
                        currentPage = 1
                        isCanLoadMore = true
                        setState { copy(isRefreshing = true) }
                        fetchContractBoxList()
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun fetchContractBoxList(isLoadMore: Boolean = false) {
        // The full-screen LOADING status is shown only for a plain first load. Pull-to-refresh and
        // load-more keep the current list visible with their own spinners.
        if (!isLoadMore && viewState.value.isRefreshing.not()) {
            setState { copy(layoutStatus = LayoutStatus.LOADING) }
        }
        launch("fetchContractBoxList") {
            val resp = contractRepo.contractPage(currentPage, pageSize)
            subscribe(resp, {
                // The limit is checked against the list after this page is appended.
                // While the count stays below the server's total, more pages may be
                // requested.
                val tempList = arrayListOf<ContractBean>()
                // Pages after the first are appended to the list already shown, while page 1
                // replaces it.
                if (currentPage > 1) {
                    tempList.addAll(viewState.value.contractBoxList)
                    tempList.addAll(it.list)
                } else {
                    tempList.addAll(it.list)
                }
                // With total 75: page 1 gives 30 < 75, so load-more stays on; page 2 gives 60 <
                // 75, still on; page 3 gives 75, which stops it. An empty page also stops paging.
                isCanLoadMore = it.list.isNotEmpty() && tempList.size < it.total
                setState {
                    copy(
                        layoutStatus = if (tempList.isEmpty()) LayoutStatus.EMPTY else LayoutStatus.SUCESSS,
                        isRefreshing = false,
                        isLoadingMore = false,
                        contractBoxList = tempList
                    )
                }
            }, {
                // A failed load-more steps the page back and keeps the shown list. Any other failure
                // sets the EMPTY status. Both spinners are cleared.
                if (isLoadMore) currentPage--
                setState { copy(layoutStatus = if (isLoadMore) layoutStatus else LayoutStatus.EMPTY, isRefreshing = false, isLoadingMore = false) }
                // Only logged, so the user sees just the status change.
                Timber.e("获取契约分页失败： ${it.getAppError()}")
            })
        }
    }

    /**
     * The item is saved to state first, because requestJoinContract reads it from there, possibly
     * after the tip dialog.
     */
    private fun checkJoinContract(item: ContractBean) {
        launch("doJoinContract") {
            setState { copy(joinContractItem = item) }
            // The stored flag is the inverse of the dialog choice. True means the tip is shown
            // before joining.
            val isTipped = localDataSource.getContractJoinTip()
            if (isTipped) {
                setState { copy(showTipDialog = true) }
            } else {
                // With the tip turned off, the join goes ahead as if the user had confirmed with
                // isSel = true.
                requestJoinContract(true)
            }
        }
    }

    private fun requestJoinContract(isSel: Boolean) {
        // Taken from state when this is called, not passed in, so it is whatever checkJoinContract
        // last stored.
        val item = viewState.value.joinContractItem
        launch("requestJoinContract") {
            //缓存本地，下次直接处理
            localDataSource.saveContractJoinTip(isSel.not())
            //上传后台
            val resp = contractRepo.followContract(FollowContractReq(DataCenter.myUserId, item.id))
            // On success the item is refetched so counts and membership come from the server.
            subscribe(resp, {
                //更新界面
                refreshContractItem(item.id)
            }, {
                // A failed join is only logged, and the list stays as it was.
                Timber.e("加入话题失败： ${it.getAppError()}")
            })
        }
    }

    /**
     * Replaces the item at its current position. If the id is no longer in the list, for example
     * after a block, the result is dropped.
     */
    private fun refreshContractItem(contractId: Long) {
        launch("refreshContractItem") {
            val resp = contractRepo.getContract(contractId)
            subscribe(resp, {
                val tempList = viewState.value.contractBoxList.toMutableList()
                val index = tempList.indexOfFirst { it.id == contractId }
                if (index != -1) {
                    tempList[index] = it
                    setState { copy(contractBoxList = tempList) }
                }
            }, {
                Timber.e("获取契约失败： ${it.getAppError()}")
            })
        }
    }

    private fun handleLikeContract(item: ContractBean) {
        val isLiked = item.likes.any { it.userId == DataCenter.myUserId }
        launch("handleLikeContract") {
            // The same toggle request covers both like and unlike, and the new like state comes
            // from the refetch.
            val resp = contractRepo.toggleContractLike(LikeContractReq(DataCenter.myUserId, 1, item.id))
            subscribe(resp, {
                refreshContractItem(item.id)
            }, {
                Timber.e("点赞操作失败： ${it.getAppError()}")
            })
        }
    }

    private fun handleBlockUser(item: ContractBean) {
        // Blocking one's own contract is refused locally, before any network call.
        if (item.userId == DataCenter.myUserId) {
            Toaster.show("不能拉黑自己的话题")
            return
        }
        launch("blockContract") {
            val resp = contractRepo.addContractToBlackList(ContractBlackReq(DataCenter.myUserId, item.id))
            subscribe(resp, {
                Toaster.show("已拉黑该话题")
                // On success the item is removed by id locally, without reloading the page.
                val tempList = viewState.value.contractBoxList.filter { it.id != item.id }
                setState { copy(contractBoxList = tempList) }
            }, {
                Timber.e("拉黑失败： ${it.getAppError()}")
                Toaster.show("拉黑失败")
            })
        }
    }
}
