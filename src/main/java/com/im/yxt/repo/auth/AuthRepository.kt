/*
 * Exposes the account, tenant, apply, collect and upload endpoints of ApiService as flows for
 * callers of IAuthRepository. Most calls are wrapped in apiFlow, which turns each API response
 * into a Flow of its payload. The area tree is served from the local data source when it has rows,
 * and is otherwise fetched from the API and saved on the way out. Uploads run inside a
 * callbackFlow: a progress-reporting request body emits ContentBean snapshots while bytes are
 * sent, then the flow ends with a merged final bean or closes with an error.
 */
package com.im.yxt.repo.auth

import android.os.Handler
import android.os.Looper
import android.webkit.MimeTypeMap
import com.hjq.toast.Toaster
import com.im.yxt.common.network.apiFlow
import com.im.yxt.common.network.base.okhttp.ProgressRequestBody
import com.im.yxt.common.network.base.result.ApiResult
import com.im.yxt.common.network.base.retrofit.ApiService
import com.im.yxt.common.network.base.util.apiCallWithRetry
import com.im.yxt.common.network.entity.ApplyCreateRequest
import com.im.yxt.common.network.entity.ApplyData
import com.im.yxt.common.network.entity.ApplyNotReadCountBean
import com.im.yxt.common.network.entity.AreaTreeBean
import com.im.yxt.common.network.entity.CaptchaBean
import com.im.yxt.common.network.entity.CollectBean
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.entity.CreateCollectRequest
import com.im.yxt.common.network.entity.ForgetPwdReq
import com.im.yxt.common.network.entity.JpushCacheReq
import com.im.yxt.common.network.entity.LoginReq
import com.im.yxt.common.network.entity.LoginRsp
import com.im.yxt.common.network.entity.ModifyPwdReq
import com.im.yxt.common.network.entity.PageResultCollect
import com.im.yxt.common.network.entity.RealNameAuthReq
import com.im.yxt.common.network.entity.RegisterReq
import com.im.yxt.common.network.entity.ReviewApplyReq
import com.im.yxt.common.network.entity.SendCodeReq
import com.im.yxt.common.network.entity.TenantInfo
import com.im.yxt.common.network.entity.UserInfoBean
import com.im.yxt.common.network.entity.VersionBean
import com.im.yxt.ui.screen.message.UpdateFileType
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import okhttp3.MultipartBody

/**
 * Only areaTree touches authLocal; every other method goes straight to api.
 */
class AuthRepository(
    private val api: ApiService,
    private val authLocal: AuthLocalDataSource
) : IAuthRepository {
    override suspend fun getTenantByNameFlow(tenantName: String): Flow<TenantInfo> = apiFlow {
        api.getTenantByName(tenantName)
    }

    /**
     * Goes through apiCallWithRetry and returns an ApiResult instead of a flow. A Success is
     * rebuilt around the same data and an Error is returned unchanged, so callers must branch on
     * the result type themselves.
     */
    suspend fun login(phone: String, pwd: String): ApiResult<LoginRsp> =
        when (val result = apiCallWithRetry { api.login(LoginReq(phone, pwd)) }) {
            is ApiResult.Success -> ApiResult.Success(result.data)
            is ApiResult.Error -> result
        }

    /**
     * Sends the same LoginReq as login but without apiCallWithRetry, and reports the outcome
     * through the flow instead of an ApiResult.
     */
    override suspend fun loginFlow(
        phone: String,
        pwd: String
    ): Flow<LoginRsp> = apiFlow {
        api.login(LoginReq(phone, pwd))
    }

    override suspend fun register(req: RegisterReq): Flow<Any?> = apiFlow { api.register(req) }

    override suspend fun sendCode(req: SendCodeReq): Flow<Any?> = apiFlow { api.sendCode(req) }

    override suspend fun captchaGet(): Flow<CaptchaBean> = apiFlow { api.captchaGet() }

    override suspend fun forgetPwd(req: ForgetPwdReq): Flow<Any?> = apiFlow { api.forgetPwd(req) }

    override suspend fun modifyPwd(req: ModifyPwdReq): Flow<Any?> = apiFlow { api.modifyPwd(req) }

    override suspend fun destroy(): Flow<Any?> = apiFlow { api.destroy() }

    override suspend fun getSystemVersion(): Flow<VersionBean> = apiFlow { api.getSystemVersion() }

    override suspend fun verifyUserCode(req: SendCodeReq): Flow<Any?> =
        apiFlow { api.verifyUserCode(req) }

    override suspend fun realNameAuth(req: RealNameAuthReq): Flow<Any?> =
        apiFlow { api.realNameAuth(req) }

    override suspend fun jpushCache(req: JpushCacheReq): Flow<Any?> =
        apiFlow { api.jpushCache(req) }

    // Area data — read from DB first; fall back to API only when needed
    override suspend fun areaTree(): Flow<List<AreaTreeBean>> {
        // Try to load existing data from database
        val localData = authLocal.getAreaTree()
        // An empty local list is treated as having no data, so calls keep going to the API until
        // the local source returns at least one row.
        if (localData.isNotEmpty()) {
            // Emits the cached list once and completes without any network call.
            return flowOf(localData)
        }

        // No data in database, fetch from API and store it
        return apiFlow { api.areaTree() }.map { data ->
            authLocal.saveAreaTree(data)
            // The save runs inside map, so it only happens when a collector receives the value,
            // and it finishes before the list is passed on; if saveAreaTree throws, the flow fails
            // instead of emitting.
            data
        }
    }

    override suspend fun logoutFlow(): Flow<Any?> = apiFlow { api.logout() }

    /**
     * Upload file/image with a progressive [ContentBean] reporting:
     * - While uploading: emits progress snapshots of [content] whenever the progress changes.
     * - On success: emits merged final bean with progress=100 and status=SUCCESS,
     *   then completes the flow. If the server returns a non-zero status_code, emits a FAILED
     *   progress snapshot and then fails the flow with an exception.
     */
    override suspend fun uploadFileOrImageFlow(
        file: File,
        type: UpdateFileType,
        content: ContentBean?
    ): Flow<Any?> = callbackFlow {
        // Starting at -1 makes the first callback count as a change even at 0%; callbacks
        // reporting 0, 0 and then 5 give snapshots for 0 and 5 only.
        val lastProgress = AtomicInteger(-1)
        // Falls back to a generic binary type when the file has no extension or the platform table
        // has no entry for it.
        val mime = guessMimeType(file) ?: "application/octet-stream"

        // Only the third callback value is used, and it is copied into the snapshot's progress
        // field as is.
        val body = ProgressRequestBody(file, mime) { _, _, p ->
            if (lastProgress.getAndSet(p) != p) {
                val snap = when (type) {
                    UpdateFileType.IMAGE -> (content as? ContentBean.Image)?.copy(progress = p)
                    // Voice, video and file uploads all expect a ContentBean.File; a null content
                    // or a mismatched subtype gives a null snapshot, so no progress is emitted.
                    UpdateFileType.VOICE, UpdateFileType.VIDEO, UpdateFileType.FILE -> (content as? ContentBean.File)?.copy(
                        progress = p
                    )

                    else -> null
                }
                // trySend does not suspend, so it can be called from the request body's callback;
                // its result is ignored.
                if (snap != null) trySend(snap)
            }
        }

        // The part is sent under the form field "file" with the local file name.
        val part = MultipartBody.Part.createFormData("file", file.name, body)

        try {
            // The type picks the endpoint; an unsupported type throws here and the catch below
            // closes the flow with that exception.
            val response = when (type) {
                UpdateFileType.IMAGE -> api.uploadImage(part)
                UpdateFileType.VOICE, UpdateFileType.VIDEO, UpdateFileType.FILE -> api.uploadFile(part)
                else -> throw IllegalArgumentException("type must be 'image' or 'file'")
            }

            // A non-2xx response skips body handling and closes the flow with the HTTP code and
            // message.
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    // Wrap server result directly as ContentBean at data layer
                    val dataAny: Any = when (val contentBean = body.data as ContentBean?) {
                        is ContentBean.Image -> {
                            // The server's bean is forced to 100% and SUCCESS whatever progress it
                            // came back with.
                            val serverLastProgressImage = contentBean.copy(
                                progress = 100,
                                status = ContentBean.FileStatus.SUCCESS.st
                            )
                            if (content is ContentBean.Image) {
                                // When the caller passed its own local Image, the two are merged
                                // into a single bean; otherwise only the server bean is used.
                                ContentBean.newImageToMergeOldImage(serverLastProgressImage, content)
                            } else {
                                serverLastProgressImage
                            }
                        }

                        is ContentBean.File -> {
                            val serverLastProgressFile = contentBean.copy(
                                progress = 100,
                                status = ContentBean.FileStatus.SUCCESS.st
                            )
                            if (content is ContentBean.File) {
                                // Same merge rule as for images, applied to ContentBean.File.
                                ContentBean.newFileToMergeOldFile(serverLastProgressFile, content)
                            } else {
                                serverLastProgressFile
                            }
                        }

                        else -> {
                            body
                        }
                    }

                    // A status_code of 0 is the only case in which the merged result is sent.
                    if (body.status_code == 0) {
                        send(dataAny)
                    } else {
                        // Emit a FAILED progress snapshot and fail the flow with the server message
                        val failedSnap = when (content) {
                            is ContentBean.Image -> content.copy(
                                progress = 0,
                                status = ContentBean.FileStatus.FAILED.st
                            )

                            is ContentBean.File -> content.copy(
                                progress = 0,
                                status = ContentBean.FileStatus.FAILED.st
                            )

                            else -> null
                        }
                        // The caller's own content is re-emitted at progress 0 with FAILED status
                        // before the flow is closed with an error.
                        if (failedSnap != null) send(failedSnap)
                        // The toast is posted to the main looper because this code runs in the
                        // flow's producer coroutine; any error thrown by the toast is swallowed.
                        Handler(Looper.getMainLooper()).post {
                            try {
                                Toaster.show(
                                    body.message ?: "上传失败"
                                )
                            } catch (e: Throwable) { }
                        }
                        // The first close decides the outcome, so the close() below has no further
                        // effect on this path.
                        close(Exception(body.message ?: "上传失败"))
                    }

                    // Completes the flow normally after the success value has been sent.
                    close()
                } else {
                    close(Exception("服务器返回空 body"))
                }
            } else {
                close(Exception("上传失败：HTTP ${response.code()} ${response.message()}"))
            }
        } catch (e: Throwable) {
            // Any failure, including a network error thrown by the upload call, ends the flow with
            // that throwable.
            close(e)
        }
        // callbackFlow needs awaitClose to keep the producer alive until the channel is closed;
        // every path above has already closed it, and there is no listener to remove.
        awaitClose { }
    }

    override suspend fun createApplyForm(
        sendId: Long,
        targetId: Long,
        remark: String?,
        type: Int,
        status: Int,
        source: Int
    ): Flow<String> = apiFlow {
        // Packs the arguments one-to-one into ApplyCreateRequest; remark may be null and is passed
        // through unchanged.
        api.createApplyForm(
            ApplyCreateRequest(
                sendId = sendId,
                targetId = targetId,
                remark = remark,
                type = type,
                status = status,
                source = source
            )
        )
    }

    /**
     * Uses the text after the last dot, lowercased, so "Photo.JPG" is looked up as "jpg"; a name
     * without a dot returns null and the caller's fallback applies.
     */
    private fun guessMimeType(file: File): String? {
        val name = file.name
        val dot = name.lastIndexOf('.')
        if (dot < 0) return null
        val ext = name.substring(dot + 1).lowercase()
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
    }

    override suspend fun getApplyNotReadCount(): Flow<ApplyNotReadCountBean> =
        apiFlow { api.getApplyNotReadCount() }

    /**
     * The count is scoped to one group by its id, unlike getApplyNotReadCount.
     */
    override suspend fun getGroupApplyNotReadCount(groupId: Long): Flow<ApplyNotReadCountBean> =
        apiFlow { api.getGroupApplyNotReadCount(groupId) }

    override suspend fun applyRead(): Flow<Any?> = apiFlow { api.applyRead() }

    /**
     * Group counterpart of applyRead, keyed by groupId.
     */
    override suspend fun applyGroupRead(groupId: Long): Flow<Any?> = apiFlow { api.applyGroupRead(groupId) }

    // Collect APIs
    override suspend fun getCollectList(
        pageNo: Int,
        pageSize: Int,
        collectType: Int?
    ): Flow<PageResultCollect> = apiFlow {
        // A null collectType is passed through to the API unchanged.
        api.getCollectList(pageNo = pageNo, pageSize = pageSize, collectType = collectType)
    }

    override suspend fun createCollect(req: CreateCollectRequest): Flow<CollectBean> = apiFlow {
        api.createCollect(req)
    }

    override suspend fun getApplyList(
        pageNo: Int,
        pageSize: Int,
        sendId: Long?,
        targetId: Long,
        type: Int
    ): Flow<ApplyData> = apiFlow {
        // sendId may be null, while targetId and type are always sent.
        api.getApplyList(
            pageNo = pageNo,
            pageSize = pageSize,
            sendId = sendId,
            targetId = targetId,
            type = type
        )
    }

    override suspend fun reviewApply(req: ReviewApplyReq): Flow<Any?> =
        apiFlow { api.reviewApply(req) }

    override suspend fun getPersonInfoSelfFlow(): Flow<UserInfoBean> =
        apiFlow { api.getPersonInfoSelf() }

    /**
     * Returns the same LoginRsp type as login, so callers can treat a refreshed session like a
     * fresh one.
     */
    override suspend fun refreshTokenFlow(
        refreshToken: String
    ): Flow<LoginRsp> = apiFlow {
        api.refreshToken(refreshToken)
    }

}
