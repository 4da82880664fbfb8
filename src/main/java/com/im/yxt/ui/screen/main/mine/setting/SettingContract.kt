/*
 * Defines the MVI contract of the settings screen: the State the UI draws, the Events it sends,
 * and the Effects for one-off navigation. Each of the four confirmation dialogs has its own flag
 * in State and its own show, dismiss and confirm events, so a handler can change one dialog
 * without touching the others.
 */
package com.im.yxt.ui.screen.main.mine.setting

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.UserInfoBean

class SettingContract {

    /**
     * The defaults describe the screen before data arrives: an empty user, no loading indicator
     * and every dialog hidden.
     */
    data class State(
        val userInfo: UserInfoBean = UserInfoBean(),
        val isShowLoading: Boolean = false,
        val showClearCacheDialog: Boolean = false,
        val showClearAllMessagesDialog: Boolean = false,
        val showDestroyDialog: Boolean = false,
        val showLogoutDialog: Boolean = false,
        val teenagerMode: Boolean = false,
    ) : ViewState

    sealed class Event : ViewEvent {
        data object OnShowDialogClearCache : Event()
        data object OnDismissClearCache : Event()
        data object OnConfirmClearCache : Event()

        data object OnShowDialogClearAllMessages : Event()
        data object OnDismissClearAllMessages : Event()
        data object OnConfirmClearAllMessages : Event()

        data object OnShowDialogDestroy : Event()
        data object OnDismissDestroy : Event()
        data object OnConfirmDestroy : Event()

        data object OnShowDialogLogout : Event()
        data object OnDismissLogout : Event()
        data object OnConfirmLogout : Event()

        /**
         * The only event outside the show, dismiss and confirm groups, with no dialog of its own.
         */
        data object GotoPrivacy : Event()
    }

    sealed class Effect : ViewSideEffect {

        sealed class Navigation : Effect() {
            data class Push(var router: String) : Navigation()
        }
    }
}
