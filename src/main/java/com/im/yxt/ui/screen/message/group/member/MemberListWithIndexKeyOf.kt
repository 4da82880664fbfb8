/*
 * Adapts an item-based key lambda to an index lookup, and an index outside items throws.
 */
package com.im.yxt.ui.screen.message.group.member

/** 按下标返回对应项的 key。 */
class MemberListWithIndexKeyOf(private val key: (Any?) -> Any?, private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
