/*
 * Reports orientation from the context's current resource configuration.
 */
package com.im.yxt.common.utils

import android.content.Context
import android.content.res.Configuration

object ScreenUtils2 {
    /** 当前是否横屏（按 Configuration 的方向）。 */
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
