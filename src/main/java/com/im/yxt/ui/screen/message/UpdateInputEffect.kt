/*
 * Effect factory yielding UpdateInput that carries the text given at construction.
 */
package com.im.yxt.ui.screen.message

class UpdateInputEffect(
    val newInputWords: String
) :
    () -> MessageContract.Effect {
    override fun invoke(): MessageContract.Effect = MessageContract.Effect.UpdateInput(newInputWords)
}
