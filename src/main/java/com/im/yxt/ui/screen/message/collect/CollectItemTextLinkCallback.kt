/*
 * Receives a string and takes no action on it when invoked.
 */
package com.im.yxt.ui.screen.message.collect

private object CollectItemTextLinkCallback : (String) -> Unit {
    override fun invoke(text: String) {
    }
}
