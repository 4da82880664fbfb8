/*
 * Reducer storing group members as a list plus a userId-keyed map.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.GroupMemberBean

internal class LoadLocalGroupMembersSyncUpdate(
    private val groupMembers: List<GroupMemberBean>
) : (MessageContract.State) -> MessageContract.State {

    /**
     * associateBy keeps the last member for a repeated userId.
     */
    override fun invoke(state: MessageContract.State): MessageContract.State = state.copy(
        groupMembers = groupMembers,
        groupMembersMap = groupMembers.associateBy { it.userId }
    )
}
