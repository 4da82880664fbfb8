/*
 * Renders the media grid cell at an index. It passes the ContentBean, the image size and two
 * remembered callbacks, one to add media and one to remove it, to the MediaGridItem composable
 * overload.
 */
package com.im.yxt.ui.screen.main.moments.publish

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp

import com.im.yxt.common.network.entity.ContentBean

import kotlin.Unit

class MediaGridItem(
    private val items: List<ContentBean>,
    private val imgSize: Dp,
    private val event: (PublishContract.Event) -> Unit,
) {
    @Composable
    operator fun invoke(
        @Suppress("unused") scope: LazyGridItemScope,
        index: Int,
    ) {
        val item = items[index]
        // The remove callback is also keyed on the item, so each cell removes its own entry.
        MediaGridItem(
            item,
            imgSize,
            remember(event) { AddMediaClick(event) },
            remember(event, item) { RemoveMediaClick(event, item) },
        )
    }
}
