/*
 * Creates a ScrollToItem effect for the list index fixed at construction.
 */
package com.im.yxt.ui.screen.message

internal class ScrollToItemEffect(private val index: Int): () -> MessageContract.Effect  {
    override fun invoke(): MessageContract.Effect {
        return MessageContract.Effect.ScrollToItem(index)
    }
}
