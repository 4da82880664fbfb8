/*
 * Waits three seconds, then logs the JPush registration ID under the PushConfig tag.
 */
package com.im.yxt.ui.screen.main

import android.content.Context

import cn.jpush.android.api.JPushInterface

import kotlinx.coroutines.delay

import timber.log.Timber

/**
 * 延时 3 秒后获取极光推送的 RegistrationID 并记录到日志中。
 */
private suspend fun logPushConfigAfterDelay(context: Context) {
    delay(3000)
    val rid = JPushInterface.getRegistrationID(context)
    // An empty ID is logged as a not-yet-obtained placeholder.
    Timber.tag("PushConfig").d("JPush RegistrationID: ${rid.ifEmpty { "尚未获取到" }}")
}
