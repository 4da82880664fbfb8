/*
 * Puts the fetched member list into screen state first, so the UI sees it at once, and then writes
 * the same list to the local member store on the IO dispatcher.
 */
package com.im.yxt.ui.screen.message.group

import com.im.yxt.common.network.entity.GroupMemberBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadGroupMembers(private val viewModel: GroupSettingViewModel) :
    suspend (List<GroupMemberBean>) -> Unit {
    override suspend fun invoke(list: List<GroupMemberBean>) {
        viewModel.setState { copy(groupMembers = list) }
        withContext(Dispatchers.IO) { viewModel.localGroupMemberRepo.upsertAll(list) }
    }
}
