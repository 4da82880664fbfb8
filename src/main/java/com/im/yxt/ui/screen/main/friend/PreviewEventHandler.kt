/*
 * Holds a friend event handler that ignores every event it receives.
 */
package com.im.yxt.ui.screen.main.friend

private val PreviewEventHandler: (FriendContract.Event) -> Unit = {}
