/*
 * Sends OnDismissDialogAgreeInvite, the same event that DismissAgreeInviteAction sends, on each
 * call.
 */
package com.im.yxt.ui.screen.message

internal class DismissAgreeInviteDialogAction(
    private val event: (MessageContract.Event) -> Unit
) : () -> Unit {
    override fun invoke() {
        event(MessageContract.Event.OnDismissDialogAgreeInvite)
    }
}
