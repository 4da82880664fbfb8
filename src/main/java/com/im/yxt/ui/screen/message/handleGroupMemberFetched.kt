/*
 * Appends a fetched member, updates state, then saves the full list on the IO dispatcher.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.runtime.toMutableStateList

import com.im.yxt.common.network.entity.GroupMemberBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MessageViewModel.handleGroupMemberFetched(bean: GroupMemberBean) {
    // The list is copied so state gets a new list; a repeated userId is appended again.
    val groupMembers = viewState.value.groupMembers.toMutableStateList()
    groupMembers.add(bean)
    setState(FetchGroupMembersUpdate(groupMembers))
    withContext(Dispatchers.IO) {
        localGroupMemberRepo.upsertAll(groupMembers)
    }
}
