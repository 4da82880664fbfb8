/*
 * Turns a tap on one shared file into an ItemClick event carrying that file, sent to the event
 * handler.
 */
package com.im.yxt.ui.screen.message.group.fileshare

import com.im.yxt.common.network.entity.FileShareBean

internal class ContentListItemClickAction(
    private val event: (FileShareContract.Event) -> Unit,
) : (FileShareBean) -> Unit {

    override fun invoke(item: FileShareBean) {
        event(FileShareContract.Event.ItemClick(item))
    }
}
