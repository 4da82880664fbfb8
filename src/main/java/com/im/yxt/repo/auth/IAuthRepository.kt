/*
 * Declares the authentication repository contract for captcha, login, token refresh and logout,
 * password and code checks, registration, real-name checks, profile and tenant lookup, uploads,
 * apply and collect records, the system version and the area tree. Every member is a suspend
 * function that returns a Flow, so a caller first suspends to get the flow and then collects it to
 * receive results. All element types are nullable except for getApplyList and createApplyForm, so
 * collectors of the other members must handle null.
 */
package com.im.yxt.repo.auth

import com.im.yxt.common.network.entity.ApplyData
import com.im.yxt.common.network.entity.ApplyNotReadCountBean
import com.im.yxt.common.network.entity.AreaTreeBean
import com.im.yxt.common.network.entity.CaptchaBean
import com.im.yxt.common.network.entity.CollectBean
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.entity.CreateCollectRequest
import com.im.yxt.common.network.entity.ForgetPwdReq
import com.im.yxt.common.network.entity.JpushCacheReq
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

import kotlinx.coroutines.flow.Flow

/**
 * 认证仓库接口
 */
interface IAuthRepository {
    suspend fun captchaGet(): Flow<CaptchaBean?>
    suspend fun loginFlow(phone: String, pwd: String): Flow<LoginRsp?>

    suspend fun getTenantByNameFlow(tenantName: String): Flow<TenantInfo?>

    suspend fun getPersonInfoSelfFlow(): Flow<UserInfoBean?>

    /**
     * Members typed Flow<Any?> give no typed payload, so callers can read an emitted value only as
     * Any or null.
     */
    suspend fun destroy(): Flow<Any?>

    suspend fun uploadFileOrImageFlow(
        file: File,
        type: UpdateFileType,
        content: ContentBean?
    ): Flow<Any?>

    suspend fun modifyPwd(req: ModifyPwdReq): Flow<Any?>

    suspend fun sendCode(req: SendCodeReq): Flow<Any?>

    /** 校验验证码。 */
    suspend fun verifyUserCode(req: SendCodeReq): Flow<Any?>

    suspend fun applyRead(): Flow<Any?>

    suspend fun applyGroupRead(groupId: Long): Flow<Any?>

    suspend fun jpushCache(req: JpushCacheReq): Flow<Any?>

    suspend fun reviewApply(req: ReviewApplyReq): Flow<Any?>

    suspend fun register(req: RegisterReq): Flow<Any?>

    suspend fun forgetPwd(req: ForgetPwdReq): Flow<Any?>

    suspend fun logoutFlow(): Flow<Any?>

    suspend fun realNameAuth(req: RealNameAuthReq): Flow<Any?>

    /**
     * Takes the refresh token as an argument and yields the same LoginRsp type as loginFlow.
     */
    suspend fun refreshTokenFlow(refreshToken: String): Flow<LoginRsp?>

    /** 获取系统版本信息 */
    suspend fun getSystemVersion(): Flow<VersionBean?>

    suspend fun getApplyNotReadCount(): Flow<ApplyNotReadCountBean?>

    suspend fun getGroupApplyNotReadCount(groupId: Long): Flow<ApplyNotReadCountBean?>

    /**
     * sendId may be null, but targetId and type must be given; pageNo and pageSize are passed as
     * given.
     */
    suspend fun getApplyList(
        pageNo: Int,
        pageSize: Int,
        sendId: Long?,
        targetId: Long,
        type: Int
    ): Flow<ApplyData>

    /**
     * Only sendId and targetId are required; if omitted, remark defaults to null and type, status
     * and source default to 0.
     */
    suspend fun createApplyForm(
        sendId: Long,
        targetId: Long,
        remark: String? = null,
        type: Int = 0,
        status: Int = 0,
        source: Int = 0,
    ): Flow<String>

    /**
     * collectType may be null, unlike the two paging arguments.
     */
    suspend fun getCollectList(pageNo: Int, pageSize: Int, collectType: Int?): Flow<PageResultCollect?>

    suspend fun createCollect(req: CreateCollectRequest): Flow<CollectBean?>

    /** 获取地区树。 */
    suspend fun areaTree(): Flow<List<AreaTreeBean>?>
}
