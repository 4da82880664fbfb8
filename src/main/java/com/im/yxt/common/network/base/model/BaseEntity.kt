package com.im.yxt.common.network.base.model

import com.google.gson.annotations.SerializedName
import java.lang.reflect.ParameterizedType

open class BaseEntity<T> {

    var status: String? = null

    /** 核心业务数据 */
    var data: T? = null

    /**
     * 业务码：
     * - 优先匹配 "status_code"
     * - 兼容 "code"
     * 默认 -1 仅作为占位，调用方务必区分 HTTP 错误与业务错误。
     */
    @SerializedName(value = "status_code", alternate = ["code"])
    var status_code: Int = -1

    /**
     * 业务消息：
     * - 优先匹配 "message"
     * - 兼容 "msg"
     */
    @SerializedName(value = "message", alternate = ["msg"])
    var message: String = ""

    /**
     * 测试标记（字符串）。
     */
    var is_test: String = ""

    override fun toString(): String {
        return "BaseEntity(status=$status, data=$data, status_code=$status_code, message='$message', is_test='$is_test')"
    }

    /**
     * 通过反射获取 data 的 Class<T>
     * - 如被泛型擦除或代码优化，存在 ClassCastException 风险
     */
    @Suppress("UNCHECKED_CAST")
    fun getGenericClass(): Class<T> {
        val superClass = this.javaClass.genericSuperclass
        val parameterizedType = superClass as ParameterizedType
        return parameterizedType.actualTypeArguments[0] as Class<T>
    }
}
