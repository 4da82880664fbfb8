/*
 * Copies the given message's content text to the clipboard through MessageUtils, using the
 * application context.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.utils.application

internal suspend fun MessageViewModel.copyMsgBody(msg: MessageBean) {
    MessageUtils.copyToClipboard(application, msg.content)
}
