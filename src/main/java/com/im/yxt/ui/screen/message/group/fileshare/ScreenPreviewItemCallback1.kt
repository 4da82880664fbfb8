package com.im.yxt.ui.screen.message.group.fileshare

import com.im.yxt.common.network.entity.FileShareBean

/**
 * Ignores the item passed in; the preview reacts to nothing.
 */
private object ScreenPreviewItemCallback1 : (FileShareBean) -> Unit {

    override fun invoke(item: FileShareBean) {
    }
}
