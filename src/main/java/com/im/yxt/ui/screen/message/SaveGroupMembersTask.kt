/*
 * Persists a group-member list to the view model's local group-member repository with one
 * upsertAll call.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.GroupMemberBean

// 保存群成员到本地库
internal class SaveGroupMembersTask(
    private val model: MessageViewModel,
    private val list: List<GroupMemberBean>
) {
    suspend operator fun invoke() {
        model.localGroupMemberRepo.upsertAll(list)
    }
}
