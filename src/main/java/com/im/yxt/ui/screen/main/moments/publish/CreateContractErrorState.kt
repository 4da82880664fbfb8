/*
 * Reducer for a failed contract creation that clears isPublishing and leaves every other state
 * field as it was.
 */
package com.im.yxt.ui.screen.main.moments.publish

/**
 * Update State: Backend creation failed.
 */
internal object CreateContractErrorState : (PublishContract.State) -> PublishContract.State {
    override fun invoke(state: PublishContract.State): PublishContract.State {
        return state.copy(
            isPublishing = false
        )
    }
}
