/*
 * Singleton no-argument callback whose invocation has no effect at all.
 */
package com.im.yxt.ui.screen.main.moments.page.box

object BoxItemEmptyAction : () -> Unit {
    override fun invoke() {

    }
}
