package com.im.yxt.ui.screen.login.register

/**
 * Holds no state, so any number of calls has no effect.
 */
object ScreenSkeletonNoOpSecond : () -> Unit {
    override fun invoke() {
    }
}
