/*
 * Holds an event handler that ignores every ChooseMemContract event it receives.
 */
package com.im.yxt.ui.screen.message.group.member.choose

private val GroupMemberBeanPreviewEventHandler: (ChooseMemContract.Event) -> Unit = { }
