/*
 * Wraps the screen state and event callback as a parameterless composable that forwards both to
 * ContentListIn.
 */
package com.im.yxt.ui.screen.apply.group

import androidx.compose.runtime.Composable

/* Renders the group list content of ContentList */
internal class ContentListContentLambda(
    private val state: GroupListContract.State,
    private val event:(GroupListContract.Event) -> Unit
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ContentListIn(state, event)
    }
}
