/*
 * A singleton callback that takes a ChatsContract.Event, ignores it, and returns Unit with no side
 * effects.
 */
package com.im.yxt.ui.screen.main.chat

object ChatsPreview2EventHandler : (ChatsContract.Event) -> Unit {
    override fun invoke(it: ChatsContract.Event) {
    }

}
