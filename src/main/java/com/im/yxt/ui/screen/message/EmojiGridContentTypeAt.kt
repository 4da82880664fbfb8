/*
 * Turns an item-based content-type function into an index-based one by applying it to items[i]; an
 * index outside the list throws.
 */
package com.im.yxt.ui.screen.message

private class EmojiGridContentTypeAt(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        return contentType(items[i])
    }
}
