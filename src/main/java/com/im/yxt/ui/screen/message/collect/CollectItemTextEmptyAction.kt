/*
 * Takes no arguments and takes no action when it is invoked.
 */
package com.im.yxt.ui.screen.message.collect

private object CollectItemTextEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
