/*
 * Checks connectivity through ConnectivityManager's deprecated activeNetworkInfo.
 */
package com.im.yxt.common.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    /** 当前是否有已连接的网络。 */
    @Suppress("DEPRECATION")
    fun isAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, as in airplane mode, gives null and counts as unavailable.
        return cm.activeNetworkInfo?.isConnected == true
    }
}
