/*
 * Draws a lazy list row by looking up the group at the given index and passing it to
 * ApplyGroupItem.
 */
package com.im.yxt.ui.screen.apply.group

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.im.yxt.common.network.entity.GroupBean

/* Item content of the indexed group list */
internal class ContentListItemContent(
    private val items: List<GroupBean>,
    private val event: (GroupListContract.Event) -> Unit
): @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if the index lies outside items.
        val item = items[index]
        ApplyGroupItem(item, event)
    }

}
