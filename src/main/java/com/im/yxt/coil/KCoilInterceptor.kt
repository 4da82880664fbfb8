/*
 * Interceptor that turns requests tagged with the query parameter GLIDE_METHOD=POST into POST
 * requests carrying fixed headers, then records any x-code response header against the request
 * URL.
 */
package com.im.yxt.coil

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class KCoilInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (request.url.queryParameter("GLIDE_METHOD") == "POST") {
            request = skgRequest(request.newBuilder(), request).build()
        }
        val response = chain.proceed(request)
        val code = response.headers["x-code"] ?: response.headers["X-Code"]
        code?.let {
            // Keyed by the full URL string, query included, so the same path with different
            // parameters gets separate entries.
            CoilImageManger.headers[request.url.toString()] = it
        }
        return response
    }

    private fun skgRequest(builder: Request.Builder, request: Request): Request.Builder {
        val header = mutableMapOf<String, String>().apply {
            put("tenant-id", "1")
            put("terminal", "31")
            put("Authorization", "Bearer ")
        }
        header.forEach { (key, value) -> builder.header(key, value) }
        val body = request.body?.toString() ?: "{}"
        // Keeps the original body when there is one; otherwise sends the literal {} as the body.
        builder.method("POST", request.body ?: body.toRequestBody())
        return builder
    }
}
