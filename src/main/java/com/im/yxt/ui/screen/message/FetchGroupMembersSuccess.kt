/*
 * Success handler for the group-member fetch: it updates state, rebuilds the message list, then
 * saves the members on the IO dispatcher.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.GroupMemberBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FetchGroupMembersSuccess(
    private val model: MessageViewModel
) {
    /**
     * State is set before the list is rebuilt so that the rebuild reads the new member map; the
     * caller stays suspended until the local save finishes.
     */
    suspend operator fun invoke(list: List<GroupMemberBean>) {
        // 第一步：更新 UI 状态
        model.setState(FetchGroupMembersSetState(list))

        // 第二步：刷新消息列表（使用最新状态）
        model.setMessageList(scrollToBottomAfter = model.isAtBottom)
        // 第三步：在 IO 线程持久化
        withContext(Dispatchers.IO) { SaveGroupMembersTask(model, list).invoke() }
    }
}
