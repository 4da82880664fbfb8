/*
 * Wraps a composable placeholder so that calling the wrapper just composes the wrapped content.
 */
package com.im.yxt.widget.dialog

import androidx.compose.runtime.Composable

private class InputPlaceholderSlot(
    private val placeholder: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        placeholder()
    }
}
