package com.im.yxt.ui.screen.message

internal object ToggleMoreBarAndHideOthers : (MessageContract.State) -> MessageContract.State {
    /**
     * Toggles the more bar. The emoji panel and isShowVoice close either way.
     */
    override fun invoke(st: MessageContract.State): MessageContract.State =
        st.copy(isShowEmojiAndStickerBar = false, isShowBottomMoreBar = !st.isShowBottomMoreBar, isShowVoice = false)
}
