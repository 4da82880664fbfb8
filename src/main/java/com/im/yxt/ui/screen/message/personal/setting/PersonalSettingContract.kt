/*
 * Holds the immutable screen state and the user events for a settings screen built around one
 * target id and its FriendBean, following the MVI ViewState, ViewEvent and ViewSideEffect types.
 * Events report switch changes or open, confirm or dismiss dialogs, and the state keeps one
 * boolean per dialog to show.
 */
package com.im.yxt.ui.screen.message.personal.setting

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.FriendBean

class PersonalSettingContract {

    /**
     * Each isShow flag is separate, so nothing here stops two dialogs from being true at once. The
     * defaults, targetId 0 and FriendBean("0", "0"), stand until other values are supplied.
     */
    data class State(
        val targetId:Long = 0L,
        val friendInfo:FriendBean = FriendBean("0", "0"),
        val isTop:Boolean = false,
        val isDnd:Boolean = false,
        val isBlackList:Boolean = false,
        val isShowBlockListTipDialog:Boolean = false,
        val isShowClearMessageDialog:Boolean = false,
        val isShowDialogFriendAlias:Boolean = false,
        val isShowFriendDelDialog:Boolean = false,
        val isShowCreateGroupDialog:Boolean = false
    ) : ViewState

    sealed class Event : ViewEvent {

        data object GotoRecord:Event()

        data object GotoReportScreen:Event()

        data object GotoPersonInfoScreen:Event()

        data object OnShowDialogCreateGroup:Event()

        data class OnConfirmCreateGroup(val groupName:String,val groupDesc:String):Event()

        data object OnDismissDialogCreateGroup:Event()

        /**
         * These switch events carry the switch's new checked value instead of asking the handler
         * to flip the stored one.
         */
        data class OnCheckedChangeTop(val isChecked:Boolean):Event()
        data class OnCheckedChangeDND(val isChecked:Boolean):Event()
        data class OnCheckedChangeBlackList(val isChecked:Boolean):Event()

        data object OnDismissDialogAddToBlackList:Event()

        data object OnConfirmAddToBlackList:Event()

        data object ShowDialogClearMessage:Event()

        data object OnConfirmClearMessage:Event()

        data object OnDismissDialogClearMessage:Event()

        data object ShowDialogUpdateAlias:Event()

        data class UpdateAlias(val alias:String):Event()

        data object OnDismissDialogUpdateAlias:Event()

        data object ShowDelFriend:Event()

        data object DelFriend:Event()

        data object OnDismissFriendDelDialog:Event()
    }

    /**
     * Effect declares no subclasses, so no side effect can be built from this contract.
     */
    sealed class Effect : ViewSideEffect
}
