/*
 * A composable lambda that emits no UI, so its slot renders nothing.
 */
package com.im.yxt.ui.screen.message.group.member

import androidx.compose.runtime.Composable

internal val MemberListWithIndexDefaultBottomContent: @Composable () -> Unit = {}
