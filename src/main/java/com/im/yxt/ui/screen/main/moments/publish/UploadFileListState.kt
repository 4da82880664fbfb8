package com.im.yxt.ui.screen.main.moments.publish

import com.im.yxt.common.network.entity.ContentBean

/**
 * Update State: Reflect the latest media list in UI (progress and replacements).
 */
internal class UploadFileListState(
    private val list: MutableList<ContentBean>
) : (PublishContract.State) -> PublishContract.State {
    override fun invoke(state: PublishContract.State): PublishContract.State {
        // The collector passes a copy, so the previous state's list is not mutated.
        return state.copy(
            mediaList = list
        )
    }
}
