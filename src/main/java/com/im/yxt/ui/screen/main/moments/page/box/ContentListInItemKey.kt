/*
 * Computes a row key by passing both the index and its item to key.
 */
package com.im.yxt.ui.screen.main.moments.page.box

class ContentListInItemKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: MutableList<Any?>
):(Int) -> Any {
    override fun invoke(p1: Int): Any {
        return key.invoke(p1, items[p1])
    }
}
