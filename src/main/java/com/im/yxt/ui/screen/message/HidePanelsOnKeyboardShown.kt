package com.im.yxt.ui.screen.message

internal object HidePanelsOnKeyboardShown : (MessageContract.State) -> MessageContract.State {
    /**
     * Closes both the emoji panel and the more bar, while isShowVoice is left as it is.
     */
    override fun invoke(st: MessageContract.State): MessageContract.State =
        st.copy(
            isShowEmojiAndStickerBar = false,
            isShowBottomMoreBar = false
        )
}
