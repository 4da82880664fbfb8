/*
 * Singleton no-argument callback object; calling it performs no work whatsoever.
 */
package com.im.yxt.ui.screen.main.moments.page.box

object ContentListEmptyAction : () -> Unit {
    override fun invoke() {

    }
}
