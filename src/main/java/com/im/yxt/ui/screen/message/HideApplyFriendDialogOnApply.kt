package com.im.yxt.ui.screen.message

internal object HideApplyFriendDialogOnApply : (MessageContract.State) -> MessageContract.State {
    /**
     * Resets only isShowDialogApplyFriend. Other dialog flags keep their values.
     */
    override fun invoke(state: MessageContract.State): MessageContract.State =
        state.copy(isShowDialogApplyFriend = false)
}
