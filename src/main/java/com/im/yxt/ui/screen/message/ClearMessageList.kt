/*
 * Returns a copy of the state whose message list is a new, empty snapshot list.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.runtime.mutableStateListOf

internal fun clearMessageList(it: MessageContract.State):
        MessageContract.State {
    return it.copy(
        messageList = mutableStateListOf()
    )
}
