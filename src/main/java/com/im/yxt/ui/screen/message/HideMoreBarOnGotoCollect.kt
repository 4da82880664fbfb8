/*
 * Reducer that only hides the bottom more bar; every other field is kept.
 */
package com.im.yxt.ui.screen.message

internal object HideMoreBarOnGotoCollect : (MessageContract.State) -> MessageContract.State {
    override fun invoke(state: MessageContract.State): MessageContract.State =
        state.copy(isShowBottomMoreBar = false)
}
