package com.im.yxt.ui.screen.main.moments.publish

/**
 * Update State: Creating-topic request started (show loading).
 */
internal object CreateTopicStartState : (PublishContract.State) -> PublishContract.State {
    override fun invoke(state: PublishContract.State): PublishContract.State {
        // Cleared by CreateTopicListState on success or CreateTopicErrorState on failure.
        return state.copy(
            isCreatingTopic = true
        )
    }
}
