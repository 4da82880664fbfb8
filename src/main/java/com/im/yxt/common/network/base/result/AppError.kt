package com.im.yxt.common.network.base.result

import java.io.IOException

/**
 * 应用统一错误模型。
 *
 * 设计为 sealed class，既能用于 when 穷尽分支，也能作为异常基类被统一抛出。
 */
sealed class AppError(message: String?, cause: Throwable?) : Exception(message, cause) {
    /**
     * HTTP 错误（未被特定类型覆盖）。
     *
     * @param code HTTP 状态码。
     * @param msg  可读消息（可选）。
     * @param body 原始错误体字符串（可选）。
     */
    data class Http(val code: Int, val msg: String? = null, val body: String? = null) :
        AppError("$code $msg", null)

    /**
     * 404 资源不存在。
     *
     * @param body 原始错误体字符串（可选）。
     */
    data class NotFound(val body: String? = null) : AppError("404 Not Found", null)

    /**
     * 401 未授权/登录过期。
     *
     * @param body 原始错误体字符串（可选）。
     */
    data class Unauthorized(val body: String? = null) :
        AppError("401 Unauthorized", null)

    /**
     * 403 无权限。
     *
     * @param body 原始错误体字符串（可选）。
     */
    data class Forbidden(val body: String? = null) : AppError("403 Forbidden", null)

    /**
     * 5xx 服务器异常/繁忙。
     *
     * @param code HTTP 状态码。
     * @param body 原始错误体字符串（可选）。
     */
    data class Server(val code: Int, val body: String? = null) :
        AppError("5xx Server Error ($code)", null)

    /**
     * 请求/读写超时。
     *
     * @param io 原始 IOException（保留上下文）。
     */
    data class Timeout(val io: IOException) : AppError(io.message, io)

    /**
     * 网络层错误。
     *
     * @param io 原始 IOException（保留上下文）。
     */
    data class Network(val io: IOException) : AppError(io.message, io)

    /**
     * 解析异常。
     *
     * @param t 原始异常（保留上下文）。
     */
    data class Parse(val t: Throwable) : AppError(t.message, t)

    /**
     * 未知错误。
     *
     * @param t 原始异常（保留上下文）。
     *
     * 兜底分支。
     */
    data class Unknown(val t: Throwable) : AppError(t.message, t)
}
