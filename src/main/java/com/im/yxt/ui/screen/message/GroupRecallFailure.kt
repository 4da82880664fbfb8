/*
 * Failure handler for a group recall: it gives model a reducer that puts oldList back as the
 * message list, then logs the error and shows a toast saying the recall failed.
 */
package com.im.yxt.ui.screen.message

import com.hjq.toast.Toaster
import com.im.yxt.common.network.getAppError
import com.im.yxt.common.network.entity.MessageBean
import timber.log.Timber

internal class GroupRecallFailure(
    private val model: MessageViewModel,
    private val oldList: List<MessageBean>,
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(e: Throwable) {
        // 失败：回滚
        model.setState(GroupRecallFailedRestoreState(oldList))
        Timber.e("群撤回消息失败： ${e.getAppError()}")
        Toaster.show("撤回失败")
    }
}
