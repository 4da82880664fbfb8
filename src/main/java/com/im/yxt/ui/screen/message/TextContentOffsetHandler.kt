/*
 * Takes a MessageBean and a touch Offset and ignores both, so calling it has no effect.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.ui.geometry.Offset
import com.im.yxt.common.network.entity.MessageBean

private object TextContentOffsetHandler : (MessageBean, Offset) -> Unit {
    override fun invoke(message: MessageBean, offset: Offset) {}
}
