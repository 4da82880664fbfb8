/*
 * Declares the group settings screen's inputs, rendered data and one-off outputs as types nested
 * under one namespace class. User actions are Event subclasses, the screen's data and dialog flags
 * form an immutable State, and Effect carries a navigation request. State defaults to an empty
 * group with no members, so the screen can be drawn before data arrives.
 */
package com.im.yxt.ui.screen.message.group

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.GroupBean
import com.im.yxt.common.network.entity.GroupMemberBean

class GroupSettingContract {
    sealed class Event : ViewEvent {
        /**
         * Toggle events carry the new switch value, so the receiver sets it rather than inverting
         * the current one.
         */
        data class OnCheckedChangeTop(val checked: Boolean) : Event()
        data class OnCheckedChangeDnd(val checked: Boolean) : Event()
        data object exitGroup : Event()
        /**
         * Confirm and dismiss events pair with the two dialog flags in State.
         */
        data object OnConfirmClearMessage : Event()
        data object OnConfirmExitGroup : Event()
        data object OnDismissDialogExitGroup : Event()
        data object OnDismissDialogClearMessage : Event()
        data object GotoNotice : Event()
        data object GotoQRScreen : Event()
        data object GotoGroupManage : Event()
        data object GotoGroupFileShare : Event()
        data object GotoRecord : Event()
        data object GotoReportScreen : Event()
        data object GotoGroupIntroductionScreen : Event()
        data object UpdateGroupNikeName : Event()
        /**
         * Carries the whole tapped member bean, not only an identifier.
         */
        data class MemberClick(val item: GroupMemberBean) : Event()
        data object GotoGroupMemberScreen : Event()
        data object DeletionChattingRecord : Event()
    }

    data class State(
        val groupInfo: GroupBean = GroupBean(),
        val groupMembers: List<GroupMemberBean> = emptyList(),
        val isCurrentManager: Boolean = false,
        val isTop: Boolean = false,//置顶
        val isShowTop: Boolean = false,//是否显示置顶后面的图标
        val isDnd: Boolean = false,//免打扰
        val isShowClearMessageDialog: Boolean = false,//是否显示删除聊天记录提示dialog
        val isShowExitGroupDialog: Boolean = false//是否显示退出群聊dialog
    ) : ViewState

    sealed class Effect : ViewSideEffect {
        /**
         * Carries the group id as a String for the member screen.
         */
        data class GotoGroupMemberScreen(val groupId: String) : Effect()
    }
}
