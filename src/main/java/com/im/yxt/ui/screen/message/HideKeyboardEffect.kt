/*
 * Factory that always yields the HideKeyBoard effect of the message contract.
 */
package com.im.yxt.ui.screen.message

internal object HideKeyboardEffect : () -> MessageContract.Effect {
    override fun invoke(): MessageContract.Effect = MessageContract.Effect.HideKeyBoard
}
