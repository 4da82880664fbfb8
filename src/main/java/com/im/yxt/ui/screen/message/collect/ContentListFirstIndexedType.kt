package com.im.yxt.ui.screen.message.collect

/**
 * Checks the index against the list and gives every row a null content type.
 */
private class ContentListFirstIndexedType(private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
