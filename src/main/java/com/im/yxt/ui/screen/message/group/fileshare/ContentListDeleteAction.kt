/*
 * Turns a delete request on one shared file into an OnDel event sent to the screen's event
 * handler.
 */
package com.im.yxt.ui.screen.message.group.fileshare

import com.im.yxt.common.network.entity.FileShareBean

internal class ContentListDeleteAction(
    private val event: (FileShareContract.Event) -> Unit,
) : (FileShareBean) -> Unit {

    override fun invoke(item: FileShareBean) {
        event(FileShareContract.Event.OnDel(item))
    }
}
