/*
 * Shows or hides the top popup, first anchoring it at the bottom-left corner of the component's
 * stored window rectangle.
 */
package com.im.yxt.ui.screen.message.group.fileshare

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

internal class ScreenSkeletonPopupToggle(
    private val targetPosition: MutableState<Offset>,
    private val isTopPopupVisible: MutableState<Boolean>,
    private val componentGlobalRect: MutableState<Rect>,
) : () -> Unit {

    override fun invoke() {
        val rect = componentGlobalRect.value
        // The anchor is updated on every call, including when hiding; a rect with left 10 and
        // bottom 80 gives Offset(10, 80).
        targetPosition.value = Offset(rect.left, rect.bottom)
        isTopPopupVisible.value = !isTopPopupVisible.value
    }
}
