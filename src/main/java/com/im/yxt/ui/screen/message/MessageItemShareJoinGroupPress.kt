/*
 * No-op handler for a message and press offset; both arguments are ignored.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.MessageBean

object MessageItemShareJoinGroupPress : (MessageBean, androidx.compose.ui.geometry.Offset) -> Unit {
    override fun invoke(
        m: MessageBean,
        offset: androidx.compose.ui.geometry.Offset
    ) {
        // 忽略点击事件
    }
}
