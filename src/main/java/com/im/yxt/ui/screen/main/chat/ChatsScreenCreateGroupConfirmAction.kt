/*
 * Wraps the name and description it receives in an OnCreateGroupConfirm event and passes it to the
 * event handler.
 */
package com.im.yxt.ui.screen.main.chat

 class ChatsScreenCreateGroupConfirmAction(
    private val event: (ChatsContract.Event) -> Unit,
) : (String, String) -> Unit {
    override fun invoke(name: String, desc: String) {
        event(ChatsContract.Event.OnCreateGroupConfirm(name, desc))
    }
}
