package com.im.yxt.ui.screen.message.collect

/**
 * Takes no arguments and does nothing when invoked.
 */
private object ContentListEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
