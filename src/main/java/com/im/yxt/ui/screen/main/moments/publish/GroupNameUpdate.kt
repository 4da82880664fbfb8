/*
 * Reducer copying groupName from an UpdateContractGroupName event; for any other CommonEvent the
 * cast throws ClassCastException on invoke.
 */
package com.im.yxt.ui.screen.main.moments.publish

import com.im.yxt.bus.CommonEvent

private class GroupNameUpdate(private val event: CommonEvent) :
    Function1<PublishContract.State, PublishContract.State> {
    override fun invoke(it: PublishContract.State): PublishContract.State {
        event as CommonEvent.UpdateContractGroupName
        return it.copy(groupName = event.groupName)
    }
}
