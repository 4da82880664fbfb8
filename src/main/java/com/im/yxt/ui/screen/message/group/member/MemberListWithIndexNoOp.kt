package com.im.yxt.ui.screen.message.group.member

/** 缺省空操作。 */
internal val MemberListWithIndexNoOp: () -> Unit = { }
