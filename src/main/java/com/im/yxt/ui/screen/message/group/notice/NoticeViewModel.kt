/*
 * Drives the group notice screen: initData seeds the state once from GroupUtils.groupInfo, and UI
 * events then edit the input, publish it, or open a confirm dialog that leads to deletion. Each
 * network call (create, mark read, delete) runs through launch and subscribe. On success each call
 * emits CommonEvent.GetGroupInfo so listeners reload group info, and create and delete also show a
 * toast and pop the screen. Errors are only logged.
 */
package com.im.yxt.ui.screen.message.group.notice

import com.hjq.toast.Toaster
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.common.extensions.orFalse
import com.im.yxt.common.extensions.orZero
import com.im.yxt.common.network.getAppError
import com.im.yxt.common.network.entity.NoticeReq
import com.im.yxt.common.network.subscribe
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.message.group.GroupUtils
import com.im.yxt.ui.screen.message.group.notice.NoticeContract.Effect
import com.im.yxt.ui.screen.message.group.notice.NoticeContract.Event
import com.im.yxt.ui.screen.message.group.notice.NoticeContract.State
import timber.log.Timber

class NoticeViewModel(private val groupRepo: IGroupRepository) :
    BaseViewModel<Event, State, Effect>() {

    /**
     * Guards initData so that a repeated call keeps the user's edited input and does not send the
     * read request again.
     */
    var isInint = false
    private var type = 0
    fun initData(_type: Int) {
        if (isInint) return
        isInint = true
        type = _type

        val groupInfo = GroupUtils.groupInfo
        // The current user id is compared as a string against the group's managers.
        val isGroupManager = GroupUtils.isGroupManager(
            groupInfo,
            DataCenter.myUserId.toString()
        )
        // A blank or null notice falls back to groupNotice.content, then to "". For example,
        // notice "  " with content "Hi" gives input "Hi".
        val input = groupInfo.notice?.ifBlank { null }
            ?: groupInfo.groupNotice?.content ?: ""
        setState {
            copy(
                input = input,
                groupInfo = groupInfo,
                isManager = isGroupManager
            )
        }
        // Marks the notice as read only when the group reports that one exists.
        if (groupInfo.hasGroupNotice.orFalse()) {
            readNotice()
        }
    }

    override fun setInitialState() = State()

    override fun handleEvents(event: Event) {
        when (event) {
            is Event.UpdateInput -> setState { copy(input = event.input) }
            Event.PublishNotice -> {
                // 处理未填写正文直接点发布的问题
                val isRemoveNoticeFlow =
                    viewState.value.groupInfo.hasGroupNotice.orFalse() && viewState.value.input.isEmpty()
                // The delete flow needs an existing notice and input that is exactly empty.
                // Whitespace-only input still goes to publishNotice.
                if (isRemoveNoticeFlow) {
                    setState {
                        copy(isShowDialogDelNotice = true)
                    }
                } else {
                    publishNotice()
                }
            }

            Event.OnConfirmDelNotice -> {
                // The dialog is hidden first, so it is not showing while the delete request runs.
                setState { copy(isShowDialogDelNotice = false) }
                delNotice()
            }

            Event.OnDismissDelNotice -> setState { copy(isShowDialogDelNotice = false) }
        }
    }

    /**
     * The group id comes from GroupUtils.groupInfo, not from the state, and the content is the
     * current input as typed.
     */
    private fun publishNotice() {
        launch("publishNotice") {
            subscribe(
                groupRepo.noticeCreate(
                    NoticeReq(
                        groupId = GroupUtils.groupInfo.id,
                        content = viewState.value.input
                    )
                ),
                onSuccess = {
                    CommonEventBus.tryEmit(CommonEvent.GetGroupInfo)
                    Toaster.show("发布公告成功")
                    MainJumpUtils.popBackStack()
                },
                onError = {
                    Timber.e("发布公告失败： ${it.getAppError()}")
                })
        }
    }

    private fun readNotice() {
        launch("readNotice") {
            subscribe(
                groupRepo.noticeReaded(viewState.value.groupInfo.id),
                onSuccess = {
                    CommonEventBus.tryEmit(CommonEvent.GetGroupInfo)
                },
                onError = {
                    Timber.e("读公告失败： ${it.getAppError()}")
                })
        }
    }

    /**
     * A null groupNoticeId becomes 0 through orZero before it is sent.
     */
    private fun delNotice() {
        launch("delNotice") {
            subscribe(
                groupRepo.noticeDelete(
                    viewState.value.groupInfo.groupNoticeId.orZero()
                ),
                onSuccess = {
                    CommonEventBus.tryEmit(CommonEvent.GetGroupInfo)
                    Toaster.show("删除公告成功")
                    MainJumpUtils.popBackStack()
                },
                onError = {
                    Timber.e("删除公告失败： ${it.getAppError()}")
                })
        }
    }
}
