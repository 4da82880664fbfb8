package com.im.yxt.ui.screen.message

import com.im.yxt.ui.screen.message.MessageContract.State

    /**
     * Same effect as ShowLoadingForEmptyLocalPage: raises needRefresh, keeps all other state.
     */
    data object ShowLoadingForIncompleteLocalPage : (State) -> State {
        override fun invoke(state: State): State {
            return state.copy(
                isShowLoading = true,
            )
        }
    }
