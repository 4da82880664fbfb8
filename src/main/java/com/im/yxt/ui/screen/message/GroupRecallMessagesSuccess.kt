/*
 * Success handler for a group recall: it ignores the result, starts a labelled task on model that
 * saves recalledMsgs, and shows a toast saying the recall succeeded.
 */
package com.im.yxt.ui.screen.message

import com.hjq.toast.Toaster
import com.im.yxt.common.network.entity.MessageBean

internal class GroupRecallMessagesSuccess(
    private val model: MessageViewModel,
    private val recalledMsgs: List<MessageBean>,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        model.launch("groupRecallMessages-persist") { SaveRecalledMessagesTask(model, recalledMsgs)() }
        Toaster.show("撤回成功")
    }
}
