/*
 * Accepts any MessageBean and discards it, so calling it has no effect.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.MessageBean

private object TextContentBeanHandler : (MessageBean) -> Unit {
    override fun invoke(message: MessageBean) {}
}
