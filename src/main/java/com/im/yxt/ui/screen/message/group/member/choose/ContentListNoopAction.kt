/*
 * Holds a lambda that does nothing when it is invoked.
 */
package com.im.yxt.ui.screen.message.group.member.choose

private val ContentListNoopAction = { }
