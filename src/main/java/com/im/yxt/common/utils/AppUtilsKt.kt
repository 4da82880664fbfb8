/*
 * Top-level helpers, exposed to Java as AppUtilsKt, that exit the app, read the package name
 * through the application instance, look up running tasks, log whether the caller is on the main
 * thread and check external storage.
 */
@file:JvmName("AppUtilsKt")

package com.im.yxt.common.utils

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Looper
import android.text.TextUtils
import com.im.yxt.YYDSApplication
import timber.log.Timber
import kotlin.system.exitProcess

/**
 * 结束应用程序方法
 *
 * @param activity
 * 上下文当前 当前activity
 */
fun exitApp(activity: Activity?) {
    val mActivityManager = activity?.getSystemService(Context.ACTIVITY_SERVICE)
        .let { if (it is ActivityManager) it else null }
    // Every listed process except this one is killed before the activity finishes and the JVM
    // exits with status 0.
    mActivityManager?.runningAppProcesses?.forEach { process -> // 获得系统里正在运行的所有进程
        val pid = process.pid
        if (pid != android.os.Process.myPid()) {
            android.os.Process.killProcess(process.pid)
        }
    }
    activity?.finish()
    System.gc()
    exitProcess(0)
}


val application: Application
    get() = YYDSApplication.instance


// 获取app的包名
@Synchronized
fun PackgeName(): String {
    // Returned unchanged when the lookup throws; the error is only logged.
    var versionName = "unknow"
    try {
        versionName = application.packageManager
            .getPackageInfo(application.packageName, PackageManager.GET_CONFIGURATIONS).packageName
    } catch (e: java.lang.Exception) {
        Timber.e(e)
    }
    return versionName
}

/* 检查activity是否存在 */
fun isExistsActivity(activity: Activity, clazzName: String): Boolean {
    if (!TextUtils.isEmpty(clazzName)) {
        val myManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Only the ten most recent tasks are compared by base activity class name.
        val runningTaskInfos = myManager.getRunningTasks(10)
        for (rti in runningTaskInfos) {
            if (clazzName == rti.baseActivity!!.className) { // 此处判断是否存在
                return true
            }
        }
    }
    return false
}


fun checkMainThread(name: String) {
    Timber.i(
        name + "=============>" + (Looper.getMainLooper()
            == Looper.myLooper())
    )
}


fun existSDCard(): Boolean =
    Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
