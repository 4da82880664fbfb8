package com.im.yxt.ui.screen.message

internal object HideMoreBarOnShareBusinessCard : (MessageContract.State) -> MessageContract.State {
    /**
     * The same as HideMoreBarOnGotoCollect: only the go-back flag is cleared.
     */
    override fun invoke(state: MessageContract.State): MessageContract.State =
        state.copy(isShowBottomMoreBar = false)
}
