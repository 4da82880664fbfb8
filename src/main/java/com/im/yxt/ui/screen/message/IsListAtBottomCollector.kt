/*
 * Collects a Boolean flow into Compose state, so each emitted value overwrites the at-bottom flag.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

private class IsListAtBottomCollector(
    private val isListAtBottom: MutableState<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        isListAtBottom.value = value
    }
}
