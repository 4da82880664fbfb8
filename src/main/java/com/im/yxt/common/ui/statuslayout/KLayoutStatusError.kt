/*
 * Mutable settings for an error view: a message, a code, an image, retry button text and color, a
 * click callback, and optional composables that receive a code.
 */
package com.im.yxt.common.ui.statuslayout

import androidx.compose.runtime.Composable

class KLayoutStatusError {

    var errorMsg: String? = null
    var errorCode: Int = -1
    var errorImgResId: Int? = null
    var retryMsg: String? = null
    var retryBtnColor: Int? = null
     var onRetryClick:((code:Int)->Unit)?=null
     var customizeError: (@Composable ((code:Int) -> Unit))? = null
    var customizeErrorRetry: (@Composable ((code:Int) -> Unit))? = null

}
