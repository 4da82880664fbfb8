package com.im.yxt.ui.screen.message.group.member

/** 缺省 key：对任意项返回 null。 */
internal val MemberListWithIndexNullKey: (Any?) -> Any? = { null }
