package com.im.yxt.ui.screen.message

//显示更多功能条
internal object ShowVoiceInputAndHidePanels : (MessageContract.State) -> MessageContract.State {
    /**
     * Shows isShowVoice and closes the emoji panel and more bar.
     */
    override fun invoke(st: MessageContract.State): MessageContract.State =
        st.copy(isShowEmojiAndStickerBar = false, isShowBottomMoreBar = false, isShowVoice = true)
}
