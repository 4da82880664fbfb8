package com.im.yxt.ui.screen.message

internal object HideApplyFriendDialogOnDismiss : (MessageContract.State) -> MessageContract.State {
    /**
     * Clears only isShowDialogApplyFriend, and every other state field is copied unchanged.
     */
    override fun invoke(st: MessageContract.State): MessageContract.State =
        st.copy(
            isShowDialogApplyFriend = false
        )
}
