/*
 * No-op zero-argument callback; invoking it does nothing.
 */
package com.im.yxt.ui.screen.message

object MessageItemShareJoinGroupDone : () -> Unit {
    override fun invoke() {
        // 空操作
    }
}
