package com.im.yxt.ui.screen.main.moments.detail

/**
 * Turns a grid index into a key by applying key to items[index].
 */
private class ParticipantsItemsKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
