/*
 * Hides the long-press popup by setting the shared visibility state to false.
 */
package com.im.yxt.ui.screen.main.chat

import androidx.compose.runtime.MutableState

 class ChatsScreenHideLongPressPopupAction(
    private val isLongPressPopupVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isLongPressPopupVisible.value = false
    }
}
