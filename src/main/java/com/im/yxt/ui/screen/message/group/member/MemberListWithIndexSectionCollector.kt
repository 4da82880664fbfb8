/*
 * Turns each emitted first-visible index into a section letter by shifting it back one, looking it
 * up in indexToSection and storing any match in selectedChar.
 */
package com.im.yxt.ui.screen.message.group.member

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/** 根据首个可见项下标更新当前选中的分组字母。 */
internal class MemberListWithIndexSectionCollector<T>(
    private val indexToSection: MutableState<Map<Int, Char>>,
    private val selectedChar: MutableState<Char>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Clamps at zero, so emitted values 0 and 1 both look up entry 0.
        val listIndex = (value - 1).coerceAtLeast(0)
        // An index with no map entry leaves selectedChar at its previous letter.
        val sec = indexToSection.value[listIndex] ?: return
        selectedChar.value = sec
    }
}
