/*
 * Mutable settings for a network-error view: a message, an image, a button label, button and text
 * colors, a click callback that takes a code, and an optional composable.
 */
package com.im.yxt.common.ui.statuslayout

import androidx.compose.runtime.Composable

class KLayoutStatusNetworkError {

    var onErrorBtnClick:((code:Int)->Unit)?=null
    var networkErrorMsg:String?=null
    var networkErrorImgResId:Int?=null
    var networkErrorBtnMsg:String?=null
    var networkErrorBtnColor:Int?=null
    var networkErrorTextColor: Int? = null
    var networkErrorBtnTextColor: Int? = null
    var customizeNetworkEorror: (@Composable (()-> Unit))? = null

}
