package com.im.yxt.ui.screen.message

import androidx.compose.ui.geometry.Offset
import com.im.yxt.common.network.entity.MessageBean

/**
 * Long-press callback for file messages; the message and press position are both ignored.
 */
private object NoOpFileMessageLongPress : (MessageBean, Offset) -> Unit {
    override fun invoke(message: MessageBean, position: Offset) {
    }
}
