/*
 * Builds a reducer that gives the state a new list instance copied from the view model's current
 * message list.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.runtime.toMutableStateList

internal fun refreshMessageListUpdate(model: MessageViewModel): (MessageContract.State) -> MessageContract.State {
    return {
        it.copy(
            messageList = model.viewState.value.messageList.toMutableStateList()
        )
    }
}
