/*
 * An event callback that ignores every event it receives.
 */
package com.im.yxt.ui.screen.message.group.fileshare

private object ScreenPreviewEventCallback : (FileShareContract.Event) -> Unit {

    override fun invoke(event: FileShareContract.Event) {
    }
}
