/*
 * Sends each request to the scheme, host and port of the base URL that DataCenter holds at that
 * moment, and keeps the request's own path and query; a blank or unparsable base URL leaves the
 * request unchanged.
 */
package com.im.yxt.common.network.base.okhttp

import com.im.yxt.datacenter.DataCenter
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class DynamicBaseUrlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val baseUrl = DataCenter.dynamicBaseUrl
        if (baseUrl.isNullOrBlank()) return chain.proceed(request)

        val parsed = baseUrl.toHttpUrlOrNull() ?: return chain.proceed(request)
        val originalUrl = request.url
        val newUrl = originalUrl
            .newBuilder()
            .scheme(parsed.scheme)
            .host(parsed.host)
            .port(parsed.port)
            .build()
        val newRequest = request
            .newBuilder()
            .url(newUrl)
            .build()

        return chain.proceed(newRequest)
    }
}
