/*
 * Asks the system to exempt this package from battery optimization only when PowerManager reports
 * it is not yet exempt; a failure to open the request screen is logged and swallowed.
 */
package com.im.yxt.socket

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import timber.log.Timber

/**
 * 电池优化豁免：应用未在白名单时，请求系统忽略本应用的电池优化，
 * 保证后台长连接（TcpService）与保活任务（KeepAliveWorker）不被系统限制。
 */
object BatteryOpt {

    /** 已豁免则不做任何事；否则打开系统的豁免请求对话框 */
    @SuppressLint("BatteryLife")
    fun requestIgnoreIfNeeded(context: Context) {
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (pm.isIgnoringBatteryOptimizations(context.packageName)) return
        try {
            // NEW_TASK lets the request start from a context that is not an Activity.
            context.startActivity(
                Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                    .setData(Uri.parse("package:${context.packageName}"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: Exception) {
            // 部分系统没有该设置页
            Timber.w(e, "[BatteryOpt] request ignore battery optimizations failed")
        }
    }
}
