/*
 * Maps a grid index to a key by applying the key function to items[i].
 */
package com.im.yxt.ui.screen.message

private class EmojiGridKeyAt(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(i: Int): Any {
        return key(items[i])
    }
}
