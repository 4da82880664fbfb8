package com.im.yxt.ui.screen.main.moments.publish

/**
 * Update State: Restore create-topic loading state.
 */
internal object CreateTopicErrorState : (PublishContract.State) -> PublishContract.State {
    override fun invoke(state: PublishContract.State): PublishContract.State {
        // Leaves showTopicSelectionDialog as is, so the dialog stays open for retry.
        return state.copy(
            isCreatingTopic = false
        )
    }
}
