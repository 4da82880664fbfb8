/*
 * No-argument function object whose call does nothing.
 */
package com.im.yxt.ui.screen.main.mine.info

object SexDialogNoOpFirst : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
