/*
 * An event handler that accepts any ChatsContract event and does nothing with it.
 */
package com.im.yxt.ui.screen.main.chat

object ChatsPreviewEventHandler : (ChatsContract.Event) -> Unit {
    override fun invoke(event: ChatsContract.Event) = Unit
}
