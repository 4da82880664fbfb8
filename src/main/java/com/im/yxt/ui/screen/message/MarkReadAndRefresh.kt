/*
 * Marks a message read and refreshes the shown list only when setReadMessageStatus returns true.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.MessageBean

internal suspend fun markReadAndRefresh(
    model: MessageViewModel,
    enrich: MessageBean
) {
    if (model.setReadMessageStatus(enrich)) {
        model.setState(refreshMessageListUpdate(model))
    }
}
