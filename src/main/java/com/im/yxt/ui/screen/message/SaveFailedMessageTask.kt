/*
 * Suspends while storing the failed message through localMsgRepo.upsertAll as a one-element list.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.MessageBean

//再更新数据库
class SaveFailedMessageTask(
    private val viewModel: MessageViewModel,
    private val failedMsg: MessageBean
) {
    suspend operator fun invoke() = viewModel.localMsgRepo.upsertAll(listOf(failedMsg))
}
