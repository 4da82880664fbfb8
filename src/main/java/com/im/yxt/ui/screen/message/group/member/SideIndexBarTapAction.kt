/*
 * Handles a single tap on the index bar by finding the letter under the finger and firing start,
 * select and end in that order, so one tap completes a whole selection.
 */
package com.im.yxt.ui.screen.message.group.member

import androidx.compose.ui.geometry.Offset

/**
 * 点击索引栏：选中触点所在的字母，并立即结束选择。
 */
internal class SideIndexBarTapAction(
    private val itemH: Float,
    private val sections: List<Char>,
    private val onSelectStart: (Char) -> Unit,
    private val onSelect: (Char) -> Unit,
    private val onSelectEnd: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        val idx = ((offset.y / itemH).toInt()).coerceIn(0, sections.lastIndex)
        val letter = sections[idx]
        onSelectStart(letter)
        onSelect(letter)
        onSelectEnd()
    }
}
