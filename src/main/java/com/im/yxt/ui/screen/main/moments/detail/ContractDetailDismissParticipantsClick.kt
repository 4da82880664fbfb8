/*
 * Counterpart to ContractDetailShowParticipantsClick; because it implements () -> Unit, it can be
 * remembered and passed directly as a click lambda.
 */
package com.im.yxt.ui.screen.main.moments.detail

/**
 * ContractDetailScreen 中用于关闭参与者列表的点击事件处理器。
 *
 * 向上游分发 ContractDetailContract.Event.OnDismissParticipants 事件，以隐藏参与者列表。
 */
internal class ContractDetailDismissParticipantsClick(
    private val event: (ContractDetailContract.Event) -> Unit
) : () -> Unit {
    override fun invoke() {
        event(ContractDetailContract.Event.OnDismissParticipants)
    }
}
