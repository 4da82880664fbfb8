package com.im.yxt.common.utils

import android.content.Context

object ProviderUtil {
    /** 清单里 FileProvider 的 authority。 */
    fun fileProviderName(context: Context): String = "${context.packageName}.fileprovider"
}
