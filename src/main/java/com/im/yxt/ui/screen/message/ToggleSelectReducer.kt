/*
 * Reducer that removes messageId from selectedIds if present or adds it if absent, returning a
 * copied state; applying it twice restores the original selection.
 */
package com.im.yxt.ui.screen.message

internal class ToggleSelectReducer(private val messageId: Long) :
    Function1<MessageContract.State, MessageContract.State> {
    override fun invoke(setState: MessageContract.State): MessageContract.State {
        return setState.copy(
            selectedIds = if (setState.selectedIds.contains(messageId)) {
                setState.selectedIds - messageId
            } else {
                setState.selectedIds + messageId
            }
        )
    }
}
