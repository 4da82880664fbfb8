/*
 * Returns a message's status as a nullable Comparable, the selector shape that compareBy-style
 * comparators accept.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.MessageBean

internal object StatusSelector : (MessageBean) -> Comparable<*>? {
    override fun invoke(it: MessageBean): Comparable<*>? {
        return it.status
    }
}
