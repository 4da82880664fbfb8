package com.im.yxt.ui.screen.login.register

/**
 * Empty callback; it is a separate object from ScreenSkeletonNoOpSecond, so the two never compare
 * equal.
 */
object ScreenSkeletonNoOpFirst : () -> Unit {
    override fun invoke() {
    }
}
