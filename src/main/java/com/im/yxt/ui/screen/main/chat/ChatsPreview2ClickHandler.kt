/*
 * A singleton no-argument callback whose invocation does no work and returns Unit.
 */
package com.im.yxt.ui.screen.main.chat

object ChatsPreview2ClickHandler : () -> Unit {
    override fun invoke() {
    }
}
