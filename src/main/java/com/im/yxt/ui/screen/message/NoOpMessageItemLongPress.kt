package com.im.yxt.ui.screen.message

import androidx.compose.ui.geometry.Offset
import com.im.yxt.common.network.entity.MessageBean

/**
 * Long-press callback for a message item; the message and press position go unused.
 */
private object NoOpMessageItemLongPress : (MessageBean, Offset) -> Unit {
    override fun invoke(message: MessageBean, position: Offset) {
    }
}
