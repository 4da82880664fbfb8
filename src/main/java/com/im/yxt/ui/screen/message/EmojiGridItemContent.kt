/*
 * Adapts a list of possibly null emoji entries to grid cells: each index renders one cell and
 * reports that same entry on click.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.im.yxt.common.network.entity.EmojisBean

internal class EmojiGridItemContent(
    private val items: List<EmojisBean?>,
    private val onClick: (EmojisBean?) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val item = items[index]
        EmojiCellView(
            item = item,
            onClick = { onClick(item) },
        )
    }
}
