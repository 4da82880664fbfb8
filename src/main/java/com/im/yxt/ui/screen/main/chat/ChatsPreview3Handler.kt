/*
 * A singleton callback that takes two strings, ignores both, and changes no state.
 */
package com.im.yxt.ui.screen.main.chat

object ChatsPreview3Handler : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
    }

}
