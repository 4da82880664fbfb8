/*
 * Adapts an item-based contentType lambda to an index lookup, and an index outside items throws
 * IndexOutOfBoundsException.
 */
package com.im.yxt.ui.screen.message.group.member

/** 按下标返回对应项的 contentType。 */
class MemberListWithIndexContentTypeOf(private val contentType: (Any?) -> Any?, private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
