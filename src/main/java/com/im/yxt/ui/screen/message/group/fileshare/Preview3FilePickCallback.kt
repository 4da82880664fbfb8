/*
 * A file-pick callback that ignores the picked Uri.
 */
package com.im.yxt.ui.screen.message.group.fileshare

import android.net.Uri

private object Preview3FilePickCallback : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
    }
}
