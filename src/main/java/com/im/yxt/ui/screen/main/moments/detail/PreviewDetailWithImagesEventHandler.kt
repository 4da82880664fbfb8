package com.im.yxt.ui.screen.main.moments.detail

import com.im.yxt.ui.screen.main.moments.detail.ContractDetailContract.Event

/**
 * Accepts any Event and does nothing, because its body is empty.
 */
private object PreviewDetailWithImagesEventHandler : (Event) -> Unit {
    override fun invoke(event: Event) {
    }

}
