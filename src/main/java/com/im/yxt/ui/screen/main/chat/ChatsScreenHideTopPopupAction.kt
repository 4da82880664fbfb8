/*
 * Hides the top popup by setting its visibility state to false.
 */
package com.im.yxt.ui.screen.main.chat

import androidx.compose.runtime.MutableState
import com.im.yxt.ui.screen.main.BottomBarScrimState

 class ChatsScreenHideTopPopupAction(
    private val isTopPopupVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isTopPopupVisible.value = false
        // Also hides the bottom bar scrim, so one call dismisses both.
        BottomBarScrimState.hide()
    }
}
