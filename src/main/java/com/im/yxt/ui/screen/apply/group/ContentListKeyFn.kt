/*
 * Turns an index-and-item key function into an index-only one by fetching the item first.
 */
package com.im.yxt.ui.screen.apply.group

import com.im.yxt.common.network.entity.GroupBean

internal class ContentListKeyFn(
    private val key: (index: Int, item: GroupBean) -> Any,
    private val items: List<GroupBean>,
):(Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
