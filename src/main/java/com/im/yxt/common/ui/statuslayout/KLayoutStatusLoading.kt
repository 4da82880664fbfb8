/*
 * Mutable settings for a loading view: a message, an image resource, and an optional composable.
 */
package com.im.yxt.common.ui.statuslayout

import androidx.compose.runtime.Composable

class KLayoutStatusLoading {
    var loadingMsg: String? = null

    var loadingImgResId:Int?=null
    var customizeLoading: (@Composable (() -> Unit))? = null
}
