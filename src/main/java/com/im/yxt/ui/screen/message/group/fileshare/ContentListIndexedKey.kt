/*
 * Adapts a key function taking index and item into a lookup by index only, reading the item from
 * the list.
 */
package com.im.yxt.ui.screen.message.group.fileshare

import com.im.yxt.common.network.entity.FileShareBean

private class ContentListIndexedKey(
    private val key: (Int, FileShareBean) -> Any,
    private val items: List<FileShareBean>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
