/*
 * Creates a ScrollToBottom effect carrying the lockTime fixed at construction each time it is
 * invoked.
 */
package com.im.yxt.ui.screen.message

// 定义滚动到底部的副作用
internal class ScrollToBottomEffect(private val lockTime: Long): () -> MessageContract.Effect {
    override fun invoke(): MessageContract.Effect {
        return MessageContract.Effect.ScrollToBottom(lockTime)
    }
}
