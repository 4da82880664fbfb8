/*
 * A delete callback that ignores the shared file passed in.
 */
package com.im.yxt.ui.screen.message.group.fileshare

import com.im.yxt.common.network.entity.FileShareBean

private object ScreenPreviewItemDeleteCallback : (FileShareBean) -> Unit {

    override fun invoke(item: FileShareBean) {
    }
}
