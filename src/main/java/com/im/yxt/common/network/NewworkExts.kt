/*
 * Turns Retrofit responses wrapped in BaseEntity into ApiResult values, then exposes requests as
 * flows and collects them with callbacks. apiFlow runs a retried call on the IO dispatcher and
 * emits the data, or throws the AppError. subscribe collects on Main, passes errors to onError and
 * sends Unauthorized errors to the login screen. The remaining helpers turn any Throwable into
 * readable text or a log line.
 */
package com.im.yxt.common.network

import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.hjq.toast.Toaster
import com.im.yxt.common.network.base.model.BaseEntity
import com.im.yxt.common.network.base.result.ApiResult
import com.im.yxt.common.network.base.result.AppError
import com.im.yxt.common.network.base.result.toReadableMessage
import com.im.yxt.common.network.base.util.apiCallWithRetry
import com.im.yxt.common.utils.ToasterUtil
import com.im.yxt.ui.screen.main.MainJumpUtils
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response
import timber.log.Timber

/**
 * 把 Retrofit 的 Response 转成 ApiResult。
 * - HTTP 错误码 -> 返回 Error
 * - body 为 BaseEntity 时按 status_code 判断成功
 */
fun <T> Response<BaseEntity<T>>.toApiResult(): ApiResult<T> {
    return try {
        when {
            isSuccessful -> {
                val body = body()
                // Success needs a non-null body whose status_code is 0 or 2xx, so an HTTP 200
                // carrying status_code 500 goes to the error branch.
                if (body != null && (body.status_code == 0 || body.status_code in 200..299)) {
                    // A successful status with null data still yields a Parse error, so Success
                    // never holds null.
                    val data = body.data ?: return ApiResult.Error(AppError.Parse(NullPointerException("Empty data")))
                    ApiResult.Success(data)
                } else {
                    // With no body, the HTTP code and HTTP message stand in for the business ones.
                    val statusCode = body?.status_code ?: code()
                    val msg = body?.message ?: message()
                    if (msg.isNotEmpty()) {
                        // An "Unauthorized" message gets a re-login toast instead of the raw text.
                        if(msg =="Unauthorized") {
                            ToasterUtil.show("token过期需要重新登录")
                        }else{
                            ToasterUtil.show(msg)
                        }

                    }
                    // For example, status_code 401 gives Unauthorized(msg); an unlisted code such
                    // as 422 gives Http(422, msg).
                    when (statusCode) {
                        401 -> ApiResult.Error(AppError.Unauthorized(msg))
                        403 -> ApiResult.Error(AppError.Forbidden(msg))
                        404 -> ApiResult.Error(AppError.NotFound(msg))
                        else -> ApiResult.Error(AppError.Http(statusCode, msg))
                    }
                }
            }
            else -> {
                val code = code()
                val msg = message()
                // An HTTP 401 shows no toast here; subscribe routes Unauthorized errors to the
                // login screen instead.
                if (msg.isNotEmpty() && code != 401) {
                        Toaster.show(msg)
                }
                when {
                    code == 401 -> ApiResult.Error(AppError.Unauthorized(null))
                    code == 403 -> ApiResult.Error(AppError.Forbidden(null))
                    code == 404 -> ApiResult.Error(AppError.NotFound(null))
                    // 5xx errors carry no message; codes not listed above keep the message and the
                    // raw error body text.
                    code in 500..599 -> ApiResult.Error(AppError.Server(code, null))
                    else -> ApiResult.Error(AppError.Http(code, msg, errorBody()?.string()))
                }
            }
        }
    } catch (t: Throwable) {
        // SocketTimeoutException is a subclass of IOException, so it must be checked first or
        // timeouts would be reported as Network errors.
        when (t) {
            is SocketTimeoutException -> ApiResult.Error(AppError.Timeout(IOException(t)))
            is IOException -> ApiResult.Error(AppError.Network(t))
            is JsonParseException, is JsonSyntaxException -> ApiResult.Error(AppError.Parse(t))
            else -> ApiResult.Error(AppError.Unknown(t))
        }
    }
}

/** 将带重试的挂起请求封装为 Flow<T> */
fun <T> apiFlow(
    maxRetries: Int = 3,
    baseDelayMs: Long = 300,
    maxDelayMs: Long = 3_000,
    block: suspend () -> Response<BaseEntity<T>>
): Flow<T> = flow {
    val result = apiCallWithRetry(maxRetries, baseDelayMs, maxDelayMs, block)
    // An Error is thrown rather than emitted, so collectors receive the AppError through catch.
    when (result) {
        is ApiResult.Success -> emit(result.data)
        is ApiResult.Error -> throw result.error   // 上游 .catch 可统一处理
    }
}.flowOn(Dispatchers.IO)
suspend fun <T> Flow<T>.subscribe(
    onSuccess: (suspend (T) -> Unit)? = null,
    onError: (suspend (Throwable) -> Unit)? = null ,
) {
    // Collection and both callbacks run on Main; the upstream request stays on IO because of
    // flowOn.
    withContext(Dispatchers.Main) {
        this@subscribe
            .catch {
                onError?.invoke(it)
                // onError runs first; the login jump is skipped while isLoginTransition is set.
                if(it is AppError.Unauthorized){
                    if(!MainJumpUtils.isLoginTransition){
                        MainJumpUtils.gotoLoginScreen(false)
                    }
                }
            }
            .collect {
                onSuccess?.invoke(it)
            }
    }
}

/** 不以 Flow 为接收者的写法，同 [Flow.subscribe]。 */
@JvmName("subscribeFlow")
suspend fun <T> subscribe(
    flow: Flow<T>,
    onSuccess: (suspend (T) -> Unit)? = null,
    onError: (suspend (Throwable) -> Unit)? = null,
) = flow.subscribe(onSuccess, onError)

/**
 * Uses the AppError's readable text first, then the throwable's message, then a fixed fallback
 * string.
 */
fun getAppError(it:Throwable):String{
    val errot = (it as? AppError)?.let { it1 ->
        it1.toReadableMessage()
    }
    return errot ?: it.message ?: "请求失败，请稍后重试"
}
fun printAppError(it:Throwable){
    Timber.e(getAppError(it))
}

// 扩展写法，同 getAppError(it) / printAppError(it)
@JvmName("appErrorText")
fun Throwable.getAppError(): String = getAppError(this)
val Throwable.appError: String @JvmName("appErrorOf") get() = getAppError(this)
@JvmName("printAppErrorOf")
fun Throwable.printAppError() = printAppError(this)
