/*
 * A composable function object that draws ContentListIn using the screen state and event handler
 * it was built with.
 */
package com.im.yxt.ui.screen.message.group.fileshare

import androidx.compose.runtime.Composable

private class ContentListContent(
    private val state: FileShareContract.State,
    private val event: (FileShareContract.Event) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ContentListIn(state, event)
    }
}
