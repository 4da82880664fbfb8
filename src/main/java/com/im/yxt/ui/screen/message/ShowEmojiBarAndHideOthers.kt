/*
 * Opens the emoji and sticker bar, closing the more bar and voice input.
 */
package com.im.yxt.ui.screen.message

internal object ShowEmojiBarAndHideOthers : (MessageContract.State) -> MessageContract.State {
    override fun invoke(st: MessageContract.State): MessageContract.State =
        st.copy(isShowEmojiAndStickerBar = true, isShowBottomMoreBar = false, isShowVoice = false)
}
