/*
 * Yields the same ClearInput effect as ClearInputEffect, under a separate object name.
 */
package com.im.yxt.ui.screen.message

internal object ClearInputEffectAfterSend: () -> MessageContract.Effect {
    override fun invoke(): MessageContract.Effect {
        return MessageContract.Effect.ClearInput
    }
}
