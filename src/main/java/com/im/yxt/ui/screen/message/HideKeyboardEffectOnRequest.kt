/*
 * Argument-free factory that always produces the HideKeyBoard effect.
 */
package com.im.yxt.ui.screen.message

internal object HideKeyboardEffectOnRequest : () -> MessageContract.Effect {
    override fun invoke(): MessageContract.Effect = MessageContract.Effect.HideKeyBoard
}
