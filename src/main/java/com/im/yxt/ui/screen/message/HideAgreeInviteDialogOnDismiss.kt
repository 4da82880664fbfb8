/*
 * Hides the agree-invite dialog on dismiss by clearing one state flag and copying the rest.
 */
package com.im.yxt.ui.screen.message

internal object HideAgreeInviteDialogOnDismiss : (MessageContract.State) -> MessageContract.State {
    /**
     * The same as HideAgreeInviteDialogOnConfirm.
     */
    override fun invoke(state: MessageContract.State): MessageContract.State =
        state.copy(isShowDialogAgreeInvite = false)
}
