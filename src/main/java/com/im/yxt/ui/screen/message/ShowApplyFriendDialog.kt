package com.im.yxt.ui.screen.message

internal object ShowApplyFriendDialog : (MessageContract.State) -> MessageContract.State {
    /**
     * Sets only isShowDialogApplyFriend, and every other state field is copied unchanged.
     */
    override fun invoke(st: MessageContract.State): MessageContract.State =
        st.copy(
            isShowDialogApplyFriend = true
        )
}
