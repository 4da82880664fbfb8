package com.im.yxt.ui.screen.message

internal object MessageViewModelHandleEvents62 : (MessageContract.State) -> MessageContract.State {
    /**
     * Toggles the more bar. The emoji panel and showMore close either way.
     */
    override fun invoke(st: MessageContract.State): MessageContract.State =
        st.copy(showEmojis = false, isShowBottomMoreBar = !st.isShowBottomMoreBar, showMore = false)
}
