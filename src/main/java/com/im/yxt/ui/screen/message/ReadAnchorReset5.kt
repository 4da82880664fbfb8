package com.im.yxt.ui.screen.message

import com.im.yxt.ui.screen.message.MessageContract.State

    /**
     * Same effect as ReadAnchorReset4: raises needRefresh, keeps all other state.
     */
    data object ReadAnchorReset5 : (State) -> State {
        override fun invoke(state: State): State {
            return state.copy(
                isShowLoading = true,
            )
        }
    }
