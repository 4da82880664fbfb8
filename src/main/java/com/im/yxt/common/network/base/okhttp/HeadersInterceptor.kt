/*
 * Adds the same client headers to every request and, unless the request carries X-Skip-Auth: true,
 * the tenant and bearer-token headers; login calls also get device headers. The marker header is
 * removed before the request goes on. Because header() replaces any value already set, values for
 * version, terminal or Accept set earlier in the request are overwritten.
 */
package com.im.yxt.common.network.base.okhttp

import com.im.yxt.YYDSApplication
import com.im.yxt.common.utils.DeviceInfoUtils
import com.im.yxt.datacenter.DataCenter
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 为所有请求添加通用请求头 + 按需添加鉴权头。
 *
 * 功能说明：
 * - 统一注入头：version、terminal、Accept、X-Api-Encrypt（未设置时给 false）
 * - 鉴权头：通过 [tokenProvider] 获取 token：
 *   - 非白名单接口（默认）：token 非空时添加 `Authorization: Bearer <token>`
 *   - 白名单接口（带 `X-Skip-Auth: true`）：跳过
 * - 登录接口（/member/auth/login）补充设备相关信息
 */
class HeadersInterceptor(
    private val version: String,
    // 返回 token；未登录时返回 null
    private val tokenProvider: () -> String? = { null },
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()

        // 识别白名单标记并移除
        val skipAuth = original.header("X-Skip-Auth") == "true"
        builder.removeHeader("X-Skip-Auth")

        // 通用头
        builder.header("version", version)
        builder.header("terminal", "31")
        builder.header("Accept", "application/json")

        // 未显式设置时默认不加密
        if (original.header("X-Api-Encrypt") == null) {
            // X-Api-Encrypt is filled in only when it is absent; a value set earlier in the chain
            // is kept.
            builder.header("X-Api-Encrypt", "false")
        }

        // 按需注入鉴权头
        if (!skipAuth) {
            builder.header("tenant-id", DataCenter.tenantId)

            // 注入 Authorization（当提供者返回非空 token）
            tokenProvider()?.let { token ->
                builder.header("Authorization", "Bearer $token")
            }
        }

        // 登录接口附加设备信息
        if (original.url.encodedPath.contains("member/auth/login")) {
            val deviceInfo = DeviceInfoUtils.getDeviceInfoForLogin(YYDSApplication.instance)
            deviceInfo["deviceBrand"]?.let { builder.header("deviceBrand", it) }
            deviceInfo["deviceModel"]?.let { builder.header("deviceModel", it) }
            deviceInfo["osType"]?.let { builder.header("osType", it) }
            deviceInfo["osVersion"]?.let { builder.header("osVersion", it) }
            deviceInfo["appVersion"]?.let { builder.header("appVersion", it) }
            deviceInfo["deviceId"]?.let { builder.header("deviceId", it) }
        }

        val newRequest = builder.build()
        return chain.proceed(newRequest)
    }
}
