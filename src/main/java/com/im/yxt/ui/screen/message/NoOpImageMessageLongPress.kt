package com.im.yxt.ui.screen.message

import androidx.compose.ui.geometry.Offset
import com.im.yxt.common.network.entity.MessageBean

/**
 * Long-press callback for image messages; it ignores the message and the press position.
 */
private object NoOpImageMessageLongPress : (MessageBean, Offset) -> Unit {
    override fun invoke(message: MessageBean, position: Offset) {
    }
}
