package com.im.yxt.ui.screen.main.moments.detail

/**
 * Wraps a per-item content-type function so the grid can call it by index; it reads items[index]
 * and passes that item on.
 */
private class ParticipantsItemsContentType(
    private val contentType: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return contentType(items[index])
    }
}
