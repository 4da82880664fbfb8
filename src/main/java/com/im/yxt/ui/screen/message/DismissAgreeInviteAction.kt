/*
 * Sends OnDismissDialogAgreeInvite to the given dispatcher each time it is invoked.
 */
package com.im.yxt.ui.screen.message

internal class DismissAgreeInviteAction(
    private val event: (MessageContract.Event) -> Unit
) : () -> Unit {
    override fun invoke() {
        event(MessageContract.Event.OnDismissDialogAgreeInvite)
    }
}
