/*
 * Returns the ClearInput effect on every call and holds no state.
 */
package com.im.yxt.ui.screen.message

// 定义清除输入的副作用
internal object ClearInputEffect : () -> MessageContract.Effect {
    override fun invoke(): MessageContract.Effect {
        return MessageContract.Effect.ClearInput
    }
}
