/*
 * Reducer that turns on multi-select mode and hides the emoji and sticker bar, the bottom more bar
 * and voice input.
 */
package com.im.yxt.ui.screen.message

internal object EnterMulSelectMode : (MessageContract.State) -> MessageContract.State {
    override fun invoke(state: MessageContract.State): MessageContract.State =
        state.copy(
            isShowEmojiAndStickerBar = false,
            isShowBottomMoreBar = false,
            isShowVoice = false,
            isMulMode = true
        )
}
