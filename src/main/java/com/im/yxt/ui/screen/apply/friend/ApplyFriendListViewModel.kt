/*
 * Runs a paged list of friend or group-join applications. initData sets the type-dependent state
 * once, loads page one and marks applications read. After that, events refresh the list, load
 * more, or accept or refuse an item. fetchApplyList reads the type, user and group from state and
 * requests currentPage. It replaces the list on page one and appends on later pages, then
 * recomputes isCanLoadMore from the total. reviewApply blocks duplicate submissions through
 * processingIds and reloads page one on success.
 */
package com.im.yxt.ui.screen.apply.friend

import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.common.network.entity.ApplyBean
import com.im.yxt.common.network.entity.ReviewApplyReq
import com.im.yxt.common.network.getAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.ui.statuslayout.LayoutStatus
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.auth.IAuthRepository
import timber.log.Timber

class ApplyFriendListViewModel(private val authRepo: IAuthRepository) :
    BaseViewModel<ApplyFriendListContract.Event, ApplyFriendListContract.State, ApplyFriendListContract.Effect>() {


    // 初始状态，全部使用默认值
    override fun setInitialState(): ApplyFriendListContract.State {
        return ApplyFriendListContract.State()
    }


    // 每页数量
    private var pageSize = 30
    private var currentPage = 1

    // 是否已经初始化数据
    var isInint = false
    var isCanLoadMore = true

    // 跟踪正在处理的申请
    private val processingIds = mutableSetOf<Long>()

    fun initData(type: Int) {

        // Only the first call sets state and fetches; later calls return at once, even with a
        // different type.
        if (isInint) return

        isInint = true

        val myUserId = DataCenter.myUserId

        setState {
            this.copy(
                myUserId = myUserId,
                groupInfo = ApplyFriendUtils.groupInfo,
                type = type, // 0:好友申请  1：群申请
                title = if (type == 0) "新朋友申请" else "邀请进群申请",
                acceptStr = if (type == 0) "通过验证" else "确定"
            )
        }


        fetchApplyList()

        applyRead()
    }


    override fun handleEvents(event: ApplyFriendListContract.Event) {
        when (event) {
            is ApplyFriendListContract.Event.RefreshEvent -> {
                // A refresh already in flight causes new refresh events to be ignored. Resetting
                // to page 1 makes the reply replace the list.
                if (viewState.value.isRefreshing) return
                currentPage = 1
                setState { copy(isRefreshing = true) }
                fetchApplyList()
            }

            is ApplyFriendListContract.Event.LoadMoreEvent -> {
                if (!isCanLoadMore) return
                // The page advances before the request. fetchApplyList rolls it back on error when
                // called with isLoadMore true.
                currentPage++
                setStateSync { copy(isLoadMore = true) }
                fetchApplyList(true)
            }

            is ApplyFriendListContract.Event.AccentEvent -> {
                // Status 1 accepts the application.
                reviewApply(event.item, 1)
            }

            is ApplyFriendListContract.Event.RefuseEvent -> {
                // Status 2 refuses the application.
                reviewApply(event.item, 2)
            }

            else -> {}
        }
    }

    /**
     * 同意/拒绝申请
     *
     * 1：同意
     * 2: 拒绝
     */
    private fun reviewApply(item: ApplyBean, status: Int) {

        // 检查是否已经在处理该申请
        if (processingIds.contains(item.id)) {
            Timber.d("申请 ${item.id} 正在处理中，忽略重复请求")
            return
        }

        // The id stays in the set until onSuccess or onError removes it, so a second tap on the
        // same item before the reply is dropped.
        processingIds.add(item.id)
        launch("reviewApply_${item.id}") {
            subscribe(authRepo.reviewApply(ReviewApplyReq(item.id, status)), onSuccess = {
                processingIds.remove(item.id)
                currentPage = 1
                fetchApplyList()
                CommonEventBus.tryEmit(CommonEvent.ApplyReadChange)
            }, onError = {
                processingIds.remove(item.id)
                Timber.e("操作进群或者通过好友申请失败： ${it.getAppError()}")
            })
        }
    }


    /**
     * 将申请提醒标记为已读
     */
    private fun applyRead() {
        launch("applyRead") {
            // The reply is ignored on both success and error.
            subscribe(authRepo.applyRead(), onSuccess = {

            }, onError = {

            })
        }
    }


    private fun fetchApplyList(isLoadMore: Boolean = false) {

        if (!isLoadMore  && !viewState.value.isRefreshing) {
            // The full-screen loading status appears only on a plain load. Refresh and load-more
            // keep the current list visible.
            setState { copy(layoutStatus = LayoutStatus.LOADING) }
        }

        launch("fetchApplyList") {

            // 判断 : 获取 好友申请列表 or 群聊申请列表
            val type = viewState.value.type
            // 群申请时此参数为空
            val userId = if (type == 0) viewState.value.myUserId else null
            // 好友申请时此参数为自己
            val groupId = if (type == 0) viewState.value.myUserId else viewState.value.groupInfo.id

            // Type 0 sends myUserId as both userId and groupId. Other types send a null userId and
            // the stored group's id.
            subscribe(authRepo.getApplyList(currentPage,pageSize,userId,groupId,type), onSuccess = {
                val info = it ?: run {
                    setState {
                        copy(
                            layoutStatus = if (currentList.isEmpty()) LayoutStatus.EMPTY else LayoutStatus.SUCESSS,
                            isRefreshing = false,
                            isLoadMore = false
                        )
                    }
                    // A null response keeps the existing list and only clears the loading flags.
                    return@subscribe
                }
                isCanLoadMore = (if (currentPage > 1) viewState.value.currentList.size else 0) + info.list.size < info.total
                val newList = mutableListOf<ApplyBean>()
                if (currentPage > 1) {
                    // The check above counts items already shown plus new ones against the total.
                    // With 30 shown, 30 new and a total of 75, 60 < 75 keeps paging. The next 15
                    // give 75, which stops it.
                    newList.addAll(viewState.value.currentList)
                    newList.addAll(info.list)
                } else {
                    newList.addAll(info.list)
                }

                setState {
                    copy(
                        layoutStatus = if (newList.isEmpty()) LayoutStatus.EMPTY else LayoutStatus.SUCESSS,
                        isRefreshing = false,
                        isLoadMore = false,
                        currentList = newList
                    )
                }
            }, onError = {
                if (isLoadMore) currentPage--
                setState {
                    // On error the list is unchanged, and a failed load-more has restored
                    // currentPage, so the next attempt asks for the same page.
                    copy(
                        layoutStatus = if (currentList.isEmpty()) LayoutStatus.EMPTY else LayoutStatus.SUCESSS,
                        isRefreshing = false,
                        isLoadMore = false
                    )
                }
            })
        }
    }
}
