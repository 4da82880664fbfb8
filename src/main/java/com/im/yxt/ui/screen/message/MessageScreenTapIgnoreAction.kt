/*
 * No-op offset handler, used for long presses in MessageScreenTapGestures.
 */
package com.im.yxt.ui.screen.message

object MessageScreenTapIgnoreAction : (androidx.compose.ui.geometry.Offset) -> Unit {
    override fun invoke(offset: androidx.compose.ui.geometry.Offset) {
        // 忽略长按事件
    }
}
