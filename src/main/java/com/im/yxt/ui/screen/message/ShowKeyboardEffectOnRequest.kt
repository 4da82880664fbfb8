/*
 * Argument-free effect factory that always yields the ShowKeyBoard effect.
 */
package com.im.yxt.ui.screen.message

internal object ShowKeyboardEffectOnRequest : () -> MessageContract.Effect {
    override fun invoke(): MessageContract.Effect = MessageContract.Effect.ShowKeyBoard
}
