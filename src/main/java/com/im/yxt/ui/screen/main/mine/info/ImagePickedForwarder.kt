/*
 * Wraps a Uri callback as a function object that forwards each Uri unchanged.
 */
package com.im.yxt.ui.screen.main.mine.info

import android.net.Uri

class ImagePickedForwarder(
    private val onImagePicked: (Uri) -> Unit
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        onImagePicked(uri)
    }

}
