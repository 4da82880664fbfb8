/*
 * A no-argument callback that does nothing when invoked.
 */
package com.im.yxt.ui.screen.message.group.fileshare

private object ContentListEmptyAction : () -> Unit {

    override fun invoke() {
    }
}
