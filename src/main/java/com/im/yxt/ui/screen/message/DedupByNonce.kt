/*
 * Function object that maps a message to its nonce, for use as a comparable key.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.MessageBean

internal object DedupByNonce: (MessageBean) -> Comparable<*> {
    override fun invoke(it: MessageBean) = it.nonce
}
