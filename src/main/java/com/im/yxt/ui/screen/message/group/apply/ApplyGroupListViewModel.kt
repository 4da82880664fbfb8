/*
 * Loads and reviews the join applications for the group held in GroupUtils.groupInfo, page by
 * page. initData puts the user id and group into state once, then fetches the first page and marks
 * the applications as read. Refresh, load-more, accept and refuse events all feed fetchApplyList,
 * which shares currentPage, isCanLoadMore and the current list held in state. A successful accept
 * or refuse reloads page 1 and emits ApplyGroupChange on MessageEventBus.
 */
package com.im.yxt.ui.screen.message.group.apply

import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.MessageEvent
import com.im.yxt.bus.MessageEventBus
import com.im.yxt.common.network.entity.ApplyBean
import com.im.yxt.common.network.entity.ReviewApplyReq
import com.im.yxt.common.network.getAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.ui.statuslayout.LayoutStatus
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.ui.screen.message.group.GroupUtils
import com.im.yxt.ui.screen.message.group.apply.ApplyGroupListContract.Event
import com.im.yxt.ui.screen.message.group.apply.ApplyGroupListContract.State
import timber.log.Timber

class ApplyGroupListViewModel(
    private val authRepo: IAuthRepository
) : BaseViewModel<ApplyGroupListContract.Event, ApplyGroupListContract.State, ApplyGroupListContract.Effect>() {

    /**
     * One-based page number, reset to 1 on refresh or after a review, incremented on load-more and
     * stepped back if that load fails.
     */
    private var currentPage = 1
    private var pageSize = 30
    /**
     * Recomputed after each successful fetch; load-more events are ignored while it is false.
     */
    var isCanLoadMore = true
    /**
     * Ids of applications whose review request is still running; an id is removed on success or
     * error, so a second tap on the same item is dropped until then.
     */
    private val processingIds = mutableSetOf<Long>()

    /**
     * Makes initData run only once per instance.
     */
    var isInint = false

    /**
     * 返回一个全部为默认值的初始 State 实例。
     */
    override fun setInitialState() = State()

    fun initData(_type: Int) {
        if (isInint) return
        isInint = true
        val uid = DataCenter.myUserId

        // 使用 setState 触发 UI 更新
        setState {
            copy(
                myUserId = uid, groupInfo = GroupUtils.groupInfo
            )
        }

        // Both requests read the group id from state, so they run after the group info is put into
        // state.
        fetchApplyList()

        applyGroupRead()
    }

    /**
     * 处理界面事件。
     */
    override fun handleEvents(event: Event) {
        when (event) {
            is Event.RefreshEvent -> {
                // A refresh that is already running is not restarted.
                if (viewState.value.isRefreshing) return
                currentPage = 1  // 重置页码
                // 刷新时保持列表显示，避免闪烁
                setState { copy(isRefreshing = true) }
                fetchApplyList()
            }

            is Event.LoadMoreEvent -> {
                // 防止无效加载更多
                if (!isCanLoadMore) return
                // The page is advanced before the request, and the error path of fetchApplyList
                // rolls it back.
                currentPage++
                setStateSync { copy(isLoadMore = true) }
                fetchApplyList(isLoadMore = true)
            }

            is Event.AccentEvent -> reviewApply(event.item, 1)

            is Event.RefuseEvent -> reviewApply(event.item, 2)
        }
    }

    /**
     * Status 1 means accept and 2 means refuse, as passed in from handleEvents.
     */
    private fun reviewApply(item: ApplyBean, status: Int) {
        if (processingIds.contains(item.id)) {
            Timber.d("申请 ${item.id} 正在处理中，忽略重复请求")
            return
        }
        processingIds.add(item.id)
        launch(
            tag = "reviewApply_${item.id}"
        ) {
            authRepo.reviewApply(ReviewApplyReq(item.id, status)).subscribe(
                onSuccess = {
                    processingIds.remove(item.id)
                    // 操作成功后，刷新页面且重置回第一页
                    currentPage = 1
                    fetchApplyList(false)
                    MessageEventBus.emit(MessageEvent.ApplyGroupChange)
                }, onError = {
                    processingIds.remove(item.id)
                    Timber.e("操作进群申请失败： ${it.getAppError()}")
                }
            )
        }
    }

    private fun fetchApplyList(isLoadMore: Boolean = false) {
        // 如果不是加载更多，且当前不是下拉刷新状态，则显示 LOADING 状态
        if (!isLoadMore && !viewState.value.isRefreshing) {
            // A full-page LOADING status is shown only for a first load or a reload after a
            // review, not for pull-to-refresh or load-more, so the list stays visible.
            setState { copy(LayoutStatus.LOADING) }
        }

        launch(
            tag = "fetchApplyList"
        ) {
            val groupId = viewState.value.groupInfo.id
            // Example: on page 2 with 30 items already shown, 30 more returned and a total of 75,
            // 30 + 30 = 60 < 75, so more can load. On page 1 only the returned count is compared.
            authRepo.getApplyList(
                pageNo = currentPage,
                pageSize = pageSize,
                sendId = null,
                targetId = groupId,
                type = 1
            ).subscribe(
                onSuccess = { list ->

                    isCanLoadMore = (if (currentPage > 1) viewState.value.currentList.size else 0) + list.list.size < list.total

                    val newList = mutableListOf<ApplyBean>()
                    if (currentPage > 1) {
                        // 下拉到底，追加数据
                        newList.addAll(viewState.value.currentList)
                        // Later pages are appended to the list already in state, while page 1
                        // replaces it.
                        newList.addAll(list.list)
                    } else {
                        // 刷新数据，直接使用新数据（替换集合防止信息重复叠加）
                        newList.addAll(list.list)
                    }

                    setState {
                        // An empty result shows EMPTY, and both the refresh and load-more flags
                        // are cleared.
                        copy(
                            layoutStatus = if (newList.isEmpty()) LayoutStatus.EMPTY else LayoutStatus.SUCESSS,
                            isRefreshing = false,
                            isLoadMore = false,
                            currentList = newList
                        )
                    }
                }, onError = {
                    if (isLoadMore && currentPage > 1) currentPage--
                    Timber.e("获取进群申请列表失败： ${it.getAppError()}")
                    setState { copy(layoutStatus = if (currentList.isEmpty()) LayoutStatus.EMPTY else LayoutStatus.SUCESSS, isRefreshing = false, isLoadMore = false) }
                }
            )
        }
    }

    /**
     * Marks this group's applications as read and, on success, asks listeners to refresh; failures
     * are ignored.
     */
    private fun applyGroupRead() {
        launch(
            tag = "applyGroupRead"
        ) {
            val groupId = viewState.value.groupInfo.id
            authRepo.applyGroupRead(groupId).subscribe(
                onSuccess = {
                    MessageEventBus.emit(MessageEvent.RefreshData)
                }, onError = {}
            )
        }
    }
}
