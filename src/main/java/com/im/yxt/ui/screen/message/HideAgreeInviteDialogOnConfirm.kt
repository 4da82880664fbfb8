/*
 * Hides the agree-invite dialog on confirm by clearing one state flag and copying the rest.
 */
package com.im.yxt.ui.screen.message

internal object HideAgreeInviteDialogOnConfirm : (MessageContract.State) -> MessageContract.State {
    /**
     * Resets only isShowDialogAgreeInvite.
     */
    override fun invoke(state: MessageContract.State): MessageContract.State =
        state.copy(isShowDialogAgreeInvite = false)
}
