/*
 * Sends OnDismissDialogGroupRecall, the same event that DismissGroupRecallAction sends, on each
 * call.
 */
package com.im.yxt.ui.screen.message

internal class DismissGroupRecallDialogAction(
    private val event: (MessageContract.Event) -> Unit
) : () -> Unit {
    override fun invoke() {
        event(MessageContract.Event.OnDismissDialogGroupRecall)
    }
}
