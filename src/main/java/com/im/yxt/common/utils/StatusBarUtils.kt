/*
 * Reads framework resources by name at run time to get the status bar height and to check whether
 * a display cutout is configured.
 */
package com.im.yxt.common.utils

import android.content.Context

fun getStatusBarHeight(context:Context): Int {
    val resourceId: Int = context.resources
        .getIdentifier("status_bar_height", "dimen", "android")
    return context.resources.getDimensionPixelSize(resourceId)
}

fun hasStatusBar(context: Context): Boolean {
    return try {
        val hasDisplayCutoutResId: Int = context.resources
            .getIdentifier("config_mainBuiltInDisplayCutout", "string", "android")
        var hasDisplayCutout: String? = null
        // getIdentifier returns 0 for an unknown name, so the cutout string is only read when the
        // id is positive.
        if (hasDisplayCutoutResId > 0) {
            hasDisplayCutout = context.resources.getString(hasDisplayCutoutResId)
        }
        if (hasDisplayCutout != null && hasDisplayCutout.isNotEmpty()) {
            true
        } else {
            false
        }
    } catch (e: java.lang.Exception) {
        false
    }
}
