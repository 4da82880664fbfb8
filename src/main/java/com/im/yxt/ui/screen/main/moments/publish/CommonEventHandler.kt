/*
 * Applies a group-name change from a common event to the publish state, then calls
 * setPublishBtnState; other events are ignored.
 */
package com.im.yxt.ui.screen.main.moments.publish

import com.im.yxt.bus.CommonEvent

private suspend fun PublishViewModel.handleCommonEvent(event: CommonEvent) {
    when (event) {
        is CommonEvent.UpdateContractGroupName -> {
            setState { copy(groupName = event.groupName) }
            setPublishBtnState()
        }

        else -> Unit
    }
}
