/*
 * Turns a press on the index bar into the letter under the finger, reporting it first as the
 * selection start and then as the selected letter.
 */
package com.im.yxt.ui.screen.message.group.member

import androidx.compose.ui.geometry.Offset

/**
 * 开始拖动索引栏：选中触点所在的字母。
 */
internal class SideIndexBarPressAction(
    private val itemH: Float,
    private val sections: List<Char>,
    private val onSelectStart: (Char) -> Unit,
    private val onSelect: (Char) -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        val idx = ((offset.y / itemH).toInt()).coerceIn(0, sections.lastIndex)
        val letter = sections[idx]
        // The start is reported before the selection, so callers can set up before the first
        // select arrives.
        onSelectStart(letter)
        onSelect(letter)
    }
}
