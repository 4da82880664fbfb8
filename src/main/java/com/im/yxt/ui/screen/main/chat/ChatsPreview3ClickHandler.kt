/*
 * A singleton no-argument callback; calling it has no effect and returns Unit.
 */
package com.im.yxt.ui.screen.main.chat

object ChatsPreview3ClickHandler : () -> Unit {
    override fun invoke() {
    }

}
