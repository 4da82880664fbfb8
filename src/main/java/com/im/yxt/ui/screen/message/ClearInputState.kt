/*
 * Reducer that empties inputWords and atList together and leaves every other state field
 * unchanged.
 */
package com.im.yxt.ui.screen.message

// 清除输入内容的Reducer
internal object ClearInputState : (MessageContract.State) -> MessageContract.State {
    override fun invoke(state: MessageContract.State): MessageContract.State {
        return state.copy(inputWords = "", atList = emptyList())
    }
}
