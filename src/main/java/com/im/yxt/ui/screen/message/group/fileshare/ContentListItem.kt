/*
 * Draws one row of the shared-file list by passing the item at the given index and the manager
 * flag to FileShareItem.
 */
package com.im.yxt.ui.screen.message.group.fileshare

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.im.yxt.common.network.entity.FileShareBean

private class ContentListItem(
    private val items: List<FileShareBean>,
    private val isManager: Boolean,
    private val event: (FileShareContract.Event) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Both callbacks are remembered per event handler, so recomposition reuses them until the
        // handler changes.
        FileShareItem(
            isManager,
            item,
            remember(event) { ContentListDeleteAction(event) },
            remember(event) { ContentListItemClickAction(event) },
        )
    }
}
