package com.im.yxt.ui.screen.message

internal object HandleEventsReducer14 : (MessageContract.State) -> MessageContract.State {
    /**
     * The same as HandleEventsReducer13: only the go-back flag is cleared.
     */
    override fun invoke(state: MessageContract.State): MessageContract.State =
        state.copy(isShowBottomMoreBar = false)
}
