package com.im.yxt.ui.screen.message

internal object HidePanelsOnMessageClick : (MessageContract.State) -> MessageContract.State {
    /**
     * The same reset as HidePanelsOnListClick. All other fields stay as they were.
     */
    override fun invoke(state: MessageContract.State): MessageContract.State =
        state.copy(isShowEmojiAndStickerBar = false, isShowBottomMoreBar = false)
}
