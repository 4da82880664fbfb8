/*
 * Composable wrapper that shows ContentListIn with the state and event handler it was built with.
 */
package com.im.yxt.ui.screen.message.record.search

import androidx.compose.runtime.Composable

@Suppress("unused")
class ContentListItemContent(
    private val state: RecordContract.State,
    private val event: (RecordContract.Event) -> Unit,
) {
    @Composable
    operator fun invoke(){
        ContentListIn(
            state = state,
            event = event
        )
    }
}
