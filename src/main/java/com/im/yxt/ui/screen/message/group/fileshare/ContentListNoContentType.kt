package com.im.yxt.ui.screen.message.group.fileshare

import com.im.yxt.common.network.entity.FileShareBean

private class ContentListNoContentType(
    private val items: List<FileShareBean>,
) : (Int) -> Any? {

    // Items have no content type; the lookup only touches the item at the index.
    override fun invoke(index: Int): Any? {
        // Still throws for an out-of-range index, matching the key lookup.
        items[index]
        return null
    }
}
