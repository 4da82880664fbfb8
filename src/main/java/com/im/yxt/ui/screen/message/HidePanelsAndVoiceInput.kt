/*
 * Reducer that hides the emoji and sticker bar, the bottom more bar and voice input, leaving
 * multi-select mode as it is.
 */
package com.im.yxt.ui.screen.message

internal object HidePanelsAndVoiceInput : (MessageContract.State) -> MessageContract.State {
    override fun invoke(state: MessageContract.State): MessageContract.State {
        return state.copy(
            isShowEmojiAndStickerBar = false,
            isShowBottomMoreBar = false,
            isShowVoice = false
        )
    }
}
