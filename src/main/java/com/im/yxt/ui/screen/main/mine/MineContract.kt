/*
 * Defines the Mine screen's MVI contract: events for QR scanning, screen navigation and refreshing
 * the unread-message count, a state that holds the user info (an empty UserInfoBean by default),
 * and a navigation effect that leads to login.
 */
package com.im.yxt.ui.screen.main.mine

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.UserInfoBean

class MineContract {
    sealed class Event : ViewEvent {
        data object ScanQr : Event()
        data object GotoSettingEvent : Event()
        data object RefreshUnReadMsgCountEvent : Event()
        data object GotoMyUserInfoScreen : Event()
        data object GotoFeedBackScreen : Event()
        data object GotoRelationScreen : Event()
        data object GotoCollectScreen : Event()

        data object GotoQRScreen : Event()
    }

    data class State(
        val userInfo: UserInfoBean = UserInfoBean(),
    ) : ViewState

    sealed class Effect : ViewSideEffect {
        sealed class Navigation : Effect() {
            data object GoLogin : Navigation() {
                /**
                 * GoLogin is a single object, so a router value assigned here persists across
                 * every later GoLogin emission until it is reassigned.
                 */
                var router: String = ""
            }
        }
    }
}
