package com.im.yxt.ui.screen.message

internal object HandleEventsReducer12 : (MessageContract.State) -> MessageContract.State {
    /**
     * The same reset as HandleEventsReducer10. All other fields stay as they were.
     */
    override fun invoke(state: MessageContract.State): MessageContract.State =
        state.copy(isShowEmojiAndStickerBar = false, isShowBottomMoreBar = false)
}
