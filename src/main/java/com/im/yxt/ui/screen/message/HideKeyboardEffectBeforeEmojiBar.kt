/*
 * Always yields HideKeyBoard; ShowEmojiBarTask sends it before opening the emoji bar.
 */
package com.im.yxt.ui.screen.message

internal object HideKeyboardEffectBeforeEmojiBar : () -> MessageContract.Effect {
    override fun invoke(): MessageContract.Effect = MessageContract.Effect.HideKeyBoard
}
