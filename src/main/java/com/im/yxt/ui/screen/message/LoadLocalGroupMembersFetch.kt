/*
 * Reads the current peer's group members from the local repository, giving an empty list when the
 * repository returns null.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.GroupMemberBean

/**
 * 加载本地群成员
 */
internal class LoadLocalGroupMembersFetch(private val viewModel: MessageViewModel) {

    suspend operator fun invoke(): List<GroupMemberBean> =
        viewModel.localGroupMemberRepo.getMembers(viewModel.peerId).orEmpty()
}
