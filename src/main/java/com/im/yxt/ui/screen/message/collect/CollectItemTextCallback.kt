/*
 * Receives a string and takes no action; calling it has no effect.
 */
package com.im.yxt.ui.screen.message.collect

private object CollectItemTextCallback : (String) -> Unit {
    override fun invoke(text: String) {
    }
}
