/*
 * Adapts the end of an index-bar drag into a plain selection-end callback.
 */
package com.im.yxt.ui.screen.message.group.member

/**
 * 结束拖动索引栏：通知选择结束。
 */
internal class SideIndexBarEndAction(
    private val onSelectEnd: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onSelectEnd()
    }
}
