/*
 * Ignores every detail-screen Event it receives, because its body is empty.
 */
package com.im.yxt.ui.screen.main.moments.detail

import com.im.yxt.ui.screen.main.moments.detail.ContractDetailContract.Event

private object ContentAreaEventHandler : (Event) -> Unit {
    override fun invoke(event: Event) {
    }

}
