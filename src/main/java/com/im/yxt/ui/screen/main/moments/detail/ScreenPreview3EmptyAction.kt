package com.im.yxt.ui.screen.main.moments.detail

/**
 * A no-argument action whose empty body does nothing when called.
 */
private object ScreenPreview3EmptyAction : () -> Unit {
    override fun invoke() {
    }

}
