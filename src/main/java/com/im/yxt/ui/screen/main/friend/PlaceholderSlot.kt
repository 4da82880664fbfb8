/*
 * Wraps a composable placeholder in a new lambda that simply invokes it.
 */
package com.im.yxt.ui.screen.main.friend

import androidx.compose.runtime.Composable

private fun PlaceholderSlot(placeholder: @Composable () -> Unit): @Composable () -> Unit =
    { placeholder() }
