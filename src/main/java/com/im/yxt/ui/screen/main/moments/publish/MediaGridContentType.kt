/*
 * Turns an item-based content-type function into an index-based one by looking up items[index].
 */
package com.im.yxt.ui.screen.main.moments.publish

class MediaGridContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
