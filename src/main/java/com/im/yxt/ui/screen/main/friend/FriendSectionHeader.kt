package com.im.yxt.ui.screen.main.friend

import androidx.compose.runtime.Composable

import com.im.yxt.ui.screen.message.group.member.choose.MemberRowHeader

// Section header for a friend list group, keyed by its initial
internal val FriendSectionHeader: @Composable (Char) -> Unit = { itemHeader ->
  MemberRowHeader(itemHeader)
}
