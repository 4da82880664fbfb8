/*
 * Success callback for a block request: calls fetchFriendInfo on the view model, then emits
 * RefreshFriendInfo on CommonEventBus; p1 is never read.
 */
package com.im.yxt.ui.screen.message.personal.info

import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus

private class RequestBlackListSuccess3(
    private val viewModel: PersonInfoViewModel,
) : suspend (Any?) -> Unit {
    override suspend operator fun invoke(p1: Any?) {
        viewModel.fetchFriendInfo()
        CommonEventBus.tryEmit(
            CommonEvent.RefreshFriendInfo
        )
    }
}
