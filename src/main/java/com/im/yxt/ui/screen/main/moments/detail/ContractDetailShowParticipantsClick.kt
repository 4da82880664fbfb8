/*
 * Turns a tap on the participants area into an OnShowParticipants event. ContractDetailBodyContent
 * creates it inside remember(event), so one instance survives recomposition until the callback
 * changes.
 */
package com.im.yxt.ui.screen.main.moments.detail

/**
 * ContractDetailScreen 中用于打开参与者列表的点击事件处理器。
 *
 * 向上游分发 ContractDetailContract.Event.OnShowParticipants 事件，请求显示参与者列表。
 */
internal class ContractDetailShowParticipantsClick(private val event: (ContractDetailContract.Event) -> Unit) :
    () -> Unit {
    /**
     * 在用户点击参与者区域时调用。
     *
     * 触发 ContractDetailContract.Event.OnShowParticipants 事件以请求显示参与者列表。
     */
    override fun invoke() {
        event(ContractDetailContract.Event.OnShowParticipants)
    }
}
