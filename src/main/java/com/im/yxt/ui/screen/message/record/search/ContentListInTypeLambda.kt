package com.im.yxt.ui.screen.message.record.search

import com.im.yxt.common.network.entity.MessageBean

@Suppress("unused")
class ContentListInTypeLambda(
    private val messageBeans: List<MessageBean>,
) : (Int) -> Any? {
    // No content type is used; the item is only looked up by its index.
    override operator fun invoke(index: Int): Any? {
        // Indexing still throws when index is outside the list bounds.
        messageBeans[index]
        return null
    }
}
