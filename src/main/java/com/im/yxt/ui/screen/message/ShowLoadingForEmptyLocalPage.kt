/*
 * A state reducer that turns on the loading flag and keeps every other state field as it was.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.ui.screen.message.MessageContract.State

    data object ShowLoadingForEmptyLocalPage : (State) -> State {
        override fun invoke(state: State): State {
            return state.copy(
                isShowLoading = true,
            )
        }
    }
