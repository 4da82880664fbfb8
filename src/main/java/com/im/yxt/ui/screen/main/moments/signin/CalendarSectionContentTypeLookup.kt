/*
 * Maps a grid index to a content type by passing items[index] to contentType.
 */
package com.im.yxt.ui.screen.main.moments.signin

private class CalendarSectionContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
