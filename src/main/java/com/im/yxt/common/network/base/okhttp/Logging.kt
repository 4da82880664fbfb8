/*
 * Builds an HttpLoggingInterceptor that sends each line to Timber under the OkHttp tag, at BODY
 * level by default, and masks the Authorization and Cookie values.
 */
package com.im.yxt.common.network.base.okhttp

import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

/**
 * 统一日志开关：
 * 默认 BODY（包含请求/响应 Body 和头）。
 */
fun httpLogger(
    level: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.BODY
): HttpLoggingInterceptor = HttpLoggingInterceptor { message ->
    Timber.tag("OkHttp").d(message)
}.apply {
    this.level = level
    // 关键：避免登录态等敏感信息在日志中外泄
    redactHeader("Authorization")
    redactHeader("Cookie")
}
