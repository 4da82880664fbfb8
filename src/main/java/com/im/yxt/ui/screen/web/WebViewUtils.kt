/*
 * A single mutable URL shared across the process; WebViewModel copies it into state, reading null
 * as empty.
 */
package com.im.yxt.ui.screen.web

object WebViewUtils {
    var url:String? = "";
}
