/*
 * A second no-argument function object whose call also does nothing.
 */
package com.im.yxt.ui.screen.main.mine.info

object SexDialogNoOpSecond : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
