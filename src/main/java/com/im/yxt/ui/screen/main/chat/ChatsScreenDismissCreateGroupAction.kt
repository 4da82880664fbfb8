/*
 * Sends OnDismissCreateGroupDialog to the event handler each time it is invoked.
 */
package com.im.yxt.ui.screen.main.chat

 class ChatsScreenDismissCreateGroupAction(
    private val event: (ChatsContract.Event) -> Unit,
) : () -> Unit {
    override fun invoke() {
        event(ChatsContract.Event.OnDismissCreateGroupDialog)
    }
}
