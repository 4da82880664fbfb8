/*
 * Maps each drag position on the index bar to a section letter, and reports it only when it
 * differs from the letter that was selected when this action was built.
 */
package com.im.yxt.ui.screen.message.group.member

import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * 拖动索引栏过程中：触点所在字母与当前选中不同时才重新选中。
 */
internal class SideIndexBarMoveAction(
    private val itemH: Float,
    private val sections: List<Char>,
    private val currentSelected: Char?,
    private val onSelect: (Char) -> Unit,
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, @Suppress("UNUSED_PARAMETER") dragAmount: Float) {
        // For example, with itemH 20 a y of 45 gives index 2, and touches above or below the bar
        // clamp to the first or last letter; sections must not be empty, because coerceIn throws
        // on the range 0..-1.
        val idx = ((change.position.y / itemH).toInt()).coerceIn(0, sections.lastIndex)
        val letter = sections[idx]
        if (currentSelected == null || currentSelected != letter) {
            onSelect(letter)
        }
    }
}
