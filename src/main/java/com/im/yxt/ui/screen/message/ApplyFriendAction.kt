/*
 * Passes each string it receives to the dispatcher as an ApplyFriend event.
 */
package com.im.yxt.ui.screen.message

internal class ApplyFriendAction(
    private val event: (MessageContract.Event) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        event(MessageContract.Event.ApplyFriend(it))
    }
}
