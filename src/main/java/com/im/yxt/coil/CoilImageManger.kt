/*
 * Builds image loaders whose OkHttp client runs KCoilInterceptor, and holds the headers map that
 * is keyed by URL.
 */
package com.im.yxt.coil

import android.content.Context
import coil.ImageLoader
import java.util.concurrent.ConcurrentHashMap
import okhttp3.OkHttpClient

/**
 * 全局图片加载器：请求经 KCoilInterceptor，它把响应头 x-code 按 URL 记在 [headers]。
 */
object CoilImageManger {
    val headers = ConcurrentHashMap<String, String>()

    /**
     * Each call builds a new ImageLoader and a new OkHttp client; only headers is shared between
     * them.
     */
    fun newImageLoader(context: Context): ImageLoader = ImageLoader.Builder(context)
        .okHttpClient { OkHttpClient.Builder().addInterceptor(KCoilInterceptor()).build() }
        .build()
}
