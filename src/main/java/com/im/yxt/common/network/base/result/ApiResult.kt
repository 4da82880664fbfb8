package com.im.yxt.common.network.base.result

/**
 * 通用网络请求结果封装。
 *
 * sealed：用于对网络请求的两种终态进行穷尽建模，避免使用 null 或异常来表达成败。
 *
 * 使用 out 协变类型参数使得 `ApiResult<Nothing>` 能赋值给 `ApiResult<T>`，
 * 便于返回 `ApiResult.Error(...)` 时无需指定类型。
 */
sealed class ApiResult<out T> {
    /**
     * 成功结果。
     *
     * @param data 业务数据载体，具体类型由泛型 T 决定。
     */
    data class Success<T>(val data: T) : ApiResult<T>()

    /**
     * 失败结果。
     *
     * @param error 错误描述对象 [AppError]。
     */
    data class Error(
        val error: AppError
    ) : ApiResult<Nothing>()
}
