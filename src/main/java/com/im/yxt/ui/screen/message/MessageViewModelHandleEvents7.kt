package com.im.yxt.ui.screen.message

internal object MessageViewModelHandleEvents7 : () -> MessageContract.Effect {
    /**
     * Only emits HideKeyBoard, with no state change.
     */
    override fun invoke(): MessageContract.Effect = MessageContract.Effect.HideKeyBoard
}
