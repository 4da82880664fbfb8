/*
 * Sends a hide-keyboard effect, waits 100 ms, opens the emoji bar with the other panels closed,
 * then calls scrollToBottom with 500.
 */
package com.im.yxt.ui.screen.message

import kotlinx.coroutines.delay

//显示emoji页面
class ShowEmojiBarTask(
    private val effect: (() -> MessageContract.Effect) -> Unit,
    private val setState: (MessageContract.State.() -> MessageContract.State) -> Unit,
    private val scrollToBottom: (Long) -> Unit
) {
    suspend operator fun invoke() {
        effect(HideKeyboardEffectBeforeEmojiBar)
        // The state change waits until this pause ends.
        delay(100)
        setState(ShowEmojiBarAndHideOthers)
        //第一个参数用默认值，只指定第二个参数
        scrollToBottom(500)
    }
}
