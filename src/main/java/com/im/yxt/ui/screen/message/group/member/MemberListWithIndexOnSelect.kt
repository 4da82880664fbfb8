package com.im.yxt.ui.screen.message.group.member

/** 缺省 onSelect，不做任何操作。 */
internal val MemberListWithIndexOnSelect: (Char) -> Unit = { }
