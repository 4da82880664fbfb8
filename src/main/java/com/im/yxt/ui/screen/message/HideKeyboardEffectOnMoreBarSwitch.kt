/*
 * Each call returns the same HideKeyBoard effect, with no state read.
 */
package com.im.yxt.ui.screen.message

internal object HideKeyboardEffectOnMoreBarSwitch : () -> MessageContract.Effect {
    override fun invoke(): MessageContract.Effect = MessageContract.Effect.HideKeyBoard
}
