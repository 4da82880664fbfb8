/*
 * A singleton zero-argument action that does nothing when invoked.
 */
package com.im.yxt.ui.screen.main.moments.publish

private object ScreenSkeletonAction8 : () -> Unit {
    override fun invoke() {}
}
