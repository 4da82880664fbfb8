/*
 * An action that does nothing when invoked, for places that require a () -> Unit.
 */
package com.im.yxt.ui.screen.main.chat

object ChatListItemEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
