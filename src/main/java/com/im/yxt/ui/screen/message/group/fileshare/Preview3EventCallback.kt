/*
 * An event callback for previews that ignores every event.
 */
package com.im.yxt.ui.screen.message.group.fileshare

private object Preview3EventCallback : (FileShareContract.Event) -> Unit {

    override fun invoke(event: FileShareContract.Event) {
    }
}
