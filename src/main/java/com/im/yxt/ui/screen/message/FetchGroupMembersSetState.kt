/*
 * State reducer that stores the fetched group members as a list and as a lookup map keyed by user
 * ID.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.GroupMemberBean

// 成功更新状态
internal class FetchGroupMembersSetState(
    private val list: List<GroupMemberBean>
) : (MessageContract.State) -> MessageContract.State {
    override fun invoke(state: MessageContract.State): MessageContract.State {
        // If two members share a user ID, associateBy keeps the one that comes last.
        val groupMemberMap = list.associateBy { it.userId }
        return state.copy(groupMembers = list, groupMembersMap = groupMemberMap)
    }
}
