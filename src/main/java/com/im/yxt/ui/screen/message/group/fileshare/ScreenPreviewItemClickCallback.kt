/*
 * An item-click callback that ignores the clicked shared file.
 */
package com.im.yxt.ui.screen.message.group.fileshare

import com.im.yxt.common.network.entity.FileShareBean

private object ScreenPreviewItemClickCallback : (FileShareBean) -> Unit {

    override fun invoke(item: FileShareBean) {
    }
}
