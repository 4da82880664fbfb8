/*
 * Reducer that closes the emoji and sticker bar and the bottom more bar, leaving voice input
 * unchanged.
 */
package com.im.yxt.ui.screen.message

internal object HidePanelsOnListClick : (MessageContract.State) -> MessageContract.State {
    override fun invoke(state: MessageContract.State): MessageContract.State {
        return state.copy(isShowEmojiAndStickerBar = false, isShowBottomMoreBar = false)
    }
}
