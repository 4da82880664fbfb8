/*
 * Installs tap detection on a pointer scope: a tap sends GotoSetting through the event sink, and a
 * long press is ignored.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.foundation.gestures.detectTapGestures

class MessageScreenTapGestures(
    private val event: (MessageContract.Event) -> Unit
) {
    suspend fun androidx.compose.ui.input.pointer.PointerInputScope.invoke() {
        detectTapGestures(
            onLongPress = MessageScreenTapIgnoreAction,
            onTap = MessageScreenGotoSettingTapAction(event)
        )
    }
}
