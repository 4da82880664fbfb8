package com.im.yxt.ui.screen.main.moments.publish

/**
 * Update State: Submitting the create-contract request to backend.
 */
internal object CreateContractStartState : (PublishContract.State) -> PublishContract.State {
    override fun invoke(state: PublishContract.State): PublishContract.State {
        // Only the loading flag changes; every other field is copied unchanged.
        return state.copy(
            isPublishing = true
        )
    }
}
