package com.im.yxt.common.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy

class GsonUtils() {
    companion object {
        private var instance: GsonUtils? = null

        /**
         * 功能描述: Gson对象
         */
        private lateinit var gson: Gson

        /**
         * 功能描述: 获取单例，首次调用时配置Gson
         * @return GsonUtils: 当前引用
         */
        @Synchronized
        fun get(): GsonUtils {
            if (instance == null) {
                // Untyped JSON numbers become Long when integral, otherwise Double, instead of
                // always Double.
                gson = GsonBuilder()
                    .setNumberToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                    .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                    .create()
                instance = GsonUtils()
            }
            return instance as GsonUtils
        }
    }

    /**
     * 功能描述: 获取Gson对象
     * @return Gson: Gson对象
     */
    val gson: Gson
        // gson is set only inside get(), so reading this before any get() throws.
        get() = Companion.gson
}
