package com.im.yxt.ui.screen.main.moments.publish

/**
 * Creation failure: reset loading state.
 */
internal suspend fun PublishViewModel.createContractFailure(e: Throwable) {
    // Only clears loading; no close effect is sent, so the page stays open.
    setState(CreateContractErrorState)
}
