package com.im.yxt.ui.screen.main.moments.publish

/**
 * Update State: Backend creation finished, release loading flag.
 */
internal object CreateContractDoneState : (PublishContract.State) -> PublishContract.State {
    override fun invoke(state: PublishContract.State): PublishContract.State {
        // Same result as CreateContractErrorState; both only clear the contract loading flag.
        return state.copy(
            isPublishing = false
        )
    }
}
