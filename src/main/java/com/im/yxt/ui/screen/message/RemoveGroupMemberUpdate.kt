/*
 * Reducer that installs a new member list and rebuilds groupMembersMap from it, keyed by userId,
 * so both fields describe the same members. If a userId repeats, the map keeps the last member
 * with that id.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.im.yxt.common.network.entity.GroupMemberBean

internal class RemoveGroupMemberUpdate(private val newGroupMembers: SnapshotStateList<GroupMemberBean>) :
    (MessageContract.State) ->
    MessageContract.State {
        override fun invoke(state: MessageContract.State): MessageContract.State {
            return state.copy(
                groupMembers = newGroupMembers,
                groupMembersMap = newGroupMembers.associateBy { it.userId }
            )
        }
    }
