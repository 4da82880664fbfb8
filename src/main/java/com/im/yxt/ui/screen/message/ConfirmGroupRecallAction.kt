/*
 * Sends OnConfirmGroupRecall to the given event dispatcher each time it is invoked.
 */
package com.im.yxt.ui.screen.message

internal class ConfirmGroupRecallAction(
    private val event: (MessageContract.Event) -> Unit
) : () -> Unit {
    override fun invoke() {
        event(MessageContract.Event.OnConfirmGroupRecall)
    }
}
