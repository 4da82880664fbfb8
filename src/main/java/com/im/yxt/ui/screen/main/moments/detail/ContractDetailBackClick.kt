/*
 * Wraps the screen's event callback as a plain no-argument function, so it can go wherever a () ->
 * Unit click handler is expected.
 */
package com.im.yxt.ui.screen.main.moments.detail

/**
 * ContractDetailScreen 的顶栏返回按钮点击事件处理器。
 *
 * 当用户点击顶部栏的“返回”按钮时，向上游分发
 * ContractDetailContract.Event.OnBackClick 事件。
 */
internal class ContractDetailBackClick(private val event: (ContractDetailContract.Event) -> Unit) :
    () -> Unit {
    /**
     * 在用户点击返回按钮时调用。
     *
     * 分发 ContractDetailContract.Event.OnBackClick。
     */
    override fun invoke() {
        event(ContractDetailContract.Event.OnBackClick)
    }
}
