/*
 * Predicate that is true when nonceSelector's value for a message is in the toRemove set.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.MessageBean

internal class RemoveByNonceFilter(private val toRemove: Set<Long>, private val nonceSelector: (MessageBean) -> Long) :
    (MessageBean) -> Boolean {
    override fun invoke(it: MessageBean): Boolean {
        return nonceSelector(it)in toRemove
    }
}
