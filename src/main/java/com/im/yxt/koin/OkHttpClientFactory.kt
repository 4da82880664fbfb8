/*
 * Configures the shared OkHttp client with fixed connect, read and write timeouts and three
 * application interceptors.
 */
package com.im.yxt.koin

import com.im.yxt.common.network.base.okhttp.DynamicBaseUrlInterceptor
import com.im.yxt.common.network.base.okhttp.HeadersInterceptor
import com.im.yxt.common.network.base.okhttp.RetryInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Interceptors run in the order they are added: base URL, then headers, then retry. The headers
 * interceptor reads the token through AccessTokenProvider, which gives an empty string when logged
 * out.
 */
internal val OkHttpClientFactory = { scope: Scope, params: ParametersHolder ->
    OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .addInterceptor(DynamicBaseUrlInterceptor())
        .addInterceptor(HeadersInterceptor("2.3.3", AccessTokenProvider))
        .addInterceptor(RetryInterceptor(2))
        .build()
}
