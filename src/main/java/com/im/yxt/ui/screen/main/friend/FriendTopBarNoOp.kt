/*
 * Holds a no-argument lambda that does nothing when called.
 */
package com.im.yxt.ui.screen.main.friend

private val FriendTopBarNoOp: () -> Unit = {}
