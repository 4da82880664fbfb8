/*
 * Gathers device brand, model, OS type and version, app version and ANDROID_ID into one string map
 * for login, with fallbacks so missing values don't throw.
 */
package com.im.yxt.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings

object DeviceInfoUtils {

    /**
     * 获取设备品牌
     */
    fun getDeviceBrand(): String {
        return Build.BRAND ?: "unknown"
    }

    /**
     * 获取设备型号
     */
    fun getDeviceModel(): String {
        return Build.MODEL ?: "unknown"
    }

    /**
     * 获取操作系统类型，Android 设备返回 "Android"
     */
    fun getOsType(): String {
        return "Android"
    }

    /**
     * 获取操作系统版本
     */
    fun getOsVersion(): String {
        return Build.VERSION.RELEASE ?: "unknown"
    }

    /**
     * 获取应用版本
     */
    fun getAppVersion(): String {
        // Returned as written; it is not read from the installed package.
        return "2.3.3"
    }

    /**
     * 获取设备唯一ID（ANDROID_ID）
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String? {
        return try {
            Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )?.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            // Any lookup failure also yields null, leaving deviceId null in the login map.
            null
        }
    }

    /**
     * 获取登录接口需要的所有设备信息
     */
    fun getDeviceInfoForLogin(context: Context): Map<String, String?> {
        return mapOf(
            "deviceBrand" to getDeviceBrand(),
            "deviceModel" to getDeviceModel(),
            "osType" to getOsType(),
            "osVersion" to getOsVersion(),
            "appVersion" to getAppVersion(),
            "deviceId" to getDeviceId(context)
        )
    }
}
