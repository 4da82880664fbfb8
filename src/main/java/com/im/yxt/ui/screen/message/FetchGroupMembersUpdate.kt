package com.im.yxt.ui.screen.message

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.im.yxt.common.network.entity.GroupMemberBean

/**
 * If userIds repeat, groupMembersMap keeps the last such member while groupMembers keeps every
 * entry.
 */
class FetchGroupMembersUpdate(
    private val newGroupMembers: SnapshotStateList<GroupMemberBean>,
) : (MessageContract.State) -> MessageContract.State {
    // Members are also indexed by user id for quick lookup
    override fun invoke(state: MessageContract.State) = state.copy(
        groupMembers = newGroupMembers,
        groupMembersMap = newGroupMembers.associateBy { it.userId }
    )

}
