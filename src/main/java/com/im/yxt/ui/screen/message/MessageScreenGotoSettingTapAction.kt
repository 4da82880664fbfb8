/*
 * Tap handler that ignores the tap offset and always sends GotoSetting to the event sink.
 */
package com.im.yxt.ui.screen.message

class MessageScreenGotoSettingTapAction(
    private val event: (MessageContract.Event) -> Unit
) : (androidx.compose.ui.geometry.Offset) -> Unit {
    override fun invoke(offset: androidx.compose.ui.geometry.Offset) {
        event(MessageContract.Event.GotoSetting)
    }
}
