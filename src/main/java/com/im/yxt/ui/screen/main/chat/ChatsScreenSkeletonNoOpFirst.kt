/*
 * An action that does nothing when invoked, for callbacks that need none.
 */
package com.im.yxt.ui.screen.main.chat

object ChatsScreenSkeletonNoOpFirst : () -> Unit {
    override fun invoke() = Unit
}
