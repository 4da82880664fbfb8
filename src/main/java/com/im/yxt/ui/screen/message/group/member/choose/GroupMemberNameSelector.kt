/*
 * Maps a GroupMemberBean to its displayName string.
 */
package com.im.yxt.ui.screen.message.group.member.choose

import com.im.yxt.common.network.entity.GroupMemberBean

private val GroupMemberNameSelector: (GroupMemberBean) -> String = { it.displayName }
