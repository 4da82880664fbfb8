/*
 * Wraps a loading callback, and each invoke calls it exactly once.
 */
package com.im.yxt.ui.screen.message

//加载emoji
class LoadEmojisTask(
    private val loadEmojis: () -> Unit
) {
    operator fun invoke() {
        loadEmojis()
    }
}
