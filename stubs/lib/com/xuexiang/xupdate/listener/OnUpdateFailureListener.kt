// A small stand-in for the XUpdate library (com.xuexiang.xupdate), written from the app's calls, not
// the library's code: the failure listener that AppStartup sets.
package com.xuexiang.xupdate.listener

import com.xuexiang.xupdate.entity.UpdateError

fun interface OnUpdateFailureListener {
    fun onFailure(error: UpdateError)
}
