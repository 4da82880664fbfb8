/*
 * Mutable settings for an empty-state view: a message, a code, day and night images, an image
 * size, button text and color, a click callback, and optional composables.
 */
package com.im.yxt.common.ui.statuslayout

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

class KLayoutStatusEmpty {
   var emptyMsg:String?=null
   /**
    * Stays at -1 until a code is assigned.
    */
   var emptyCode:Int=-1
   var emptyImgResId:Int?=null
   var emptyImgResIdNight:Int?=null
   var emptyImgSize:Dp?=null
   var emptyBtnMsg:String?=null
   var emptyBtnColor:Int?=null
   var onEmptyBtnyClick:((code:Int)->Unit)?=null
   var customizeEmpty: (@Composable ((code:Int) -> Unit))? = null
    var customizeEmptyBtn: (@Composable ((code:Int) -> Unit))? = null
}
