/*
 * Holds the MVI contract for a person info screen: one immutable State of the shown user, the
 * current user's id, dialog visibility flags and blacklist status, plus the Events the screen can
 * send. Effect is declared but has no cases yet.
 */
package com.im.yxt.ui.screen.message.personal.info

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.UserInfoBean

class PersonInfoContract {

    /**
     * Defaults give an empty user, id 0 and every dialog hidden. The dialog flags are independent,
     * so nothing here stops two being true at once.
     */
    data class State(
        val userInfo: UserInfoBean = UserInfoBean(),
        val myUserId: Long = 0, // 当前用户的 userId
        val isShowFriendAliasDialog: Boolean = false, // 更新好友备注
        val isShowFriendDelDialog: Boolean = false, // 删除好友
        val isShowFriendAddDialog: Boolean = false, // 添加好友
        val isShowBlockConfirmDialog: Boolean = false,
        val isBlackList: Boolean = false
    ) : ViewState

    sealed class Event : ViewEvent {
        data class UpdateFriendAlias(val alias: String) : Event()
        data object OnDismissUpdateFriendAliasDialog : Event()
        data object ShowUpdateAlias : Event()
        data object DelFriend : Event()
        data object OnDismissFriendDelDialog : Event()
        data object OnDismissFriendAddDialog : Event()
        data object ShowDelFriend : Event()
        data object ShowAddFriend : Event()
        data object GotoQRScreen : Event()// 展示二维码页面
        data object GotoMessageScreen : Event() // 跳转消息对话页面
        data object GotoReportScreen : Event() //举报
        /**
         * Carries the toggle's new checked value; confirming or cancelling arrives later as its
         * own event.
         */
        data class OnBlockClick(val isChecked: Boolean) : Event()
        data object OnBlockConfirm : Event()
        data object OnBlockCancel : Event()
        data class AddFriend(val remark: String) : Event() // 添加好友
    }

    /**
     * A sealed class with no subclasses cannot be instantiated, so no effect can be emitted yet.
     */
    sealed class Effect : ViewSideEffect {

    }
}
