package com.im.yxt.ui.screen.message.collect

/**
 * Returns the key function's result for an index and the element at that index.
 */
private class ContentListFirstIndexedKey(
    private val key: ((Int, Any) -> Any),
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])

}
