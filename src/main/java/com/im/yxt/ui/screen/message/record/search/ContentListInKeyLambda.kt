/*
 * Turns a list index into a value by passing the index and the message at that index to the given
 * function.
 */
package com.im.yxt.ui.screen.message.record.search

import com.im.yxt.common.network.entity.MessageBean

@Suppress("unused")
class ContentListInKeyLambda(
    private val function: Function2<Int, MessageBean, Any>,
    private val messageBeans: List<MessageBean>,
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any {
        return function.invoke(index, messageBeans[index])
    }
}
