/*
 * Declares the Retrofit client contract for the app's backend: each suspend function maps to one
 * HTTP endpoint path resolved against the base URL of the Retrofit instance that creates the
 * implementation. Requests carry data in one of four ways: a JSON-style @Body object, query
 * parameters, path segments, or form fields and multipart parts for uploads. Every call returns a
 * Retrofit Response wrapping a BaseEntity envelope, so the HTTP status and the envelope's own
 * fields have to be checked separately. The interface holds no state. Some endpoints tag
 * themselves with an X-Retry-Allowed header, either as a fixed annotation or through a defaulted
 * parameter, and the tenant lookup sends X-Skip-Auth.
 */
package com.im.yxt.common.network.base.retrofit

import com.im.yxt.common.network.base.model.BaseEntity
import com.im.yxt.common.network.entity.AddFriendToBlackListReq
import com.im.yxt.common.network.entity.AgreeInviteReq
import com.im.yxt.common.network.entity.ApplyCreateRequest
import com.im.yxt.common.network.entity.ApplyData
import com.im.yxt.common.network.entity.ApplyNotReadCountBean
import com.im.yxt.common.network.entity.AreaTreeBean
import com.im.yxt.common.network.entity.BlackListData
import com.im.yxt.common.network.entity.CaptchaBean
import com.im.yxt.common.network.entity.ChatBean
import com.im.yxt.common.network.entity.CollectBean
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.entity.ContractBean
import com.im.yxt.common.network.entity.ContractBeanData
import com.im.yxt.common.network.entity.ContractBlackReq
import com.im.yxt.common.network.entity.ContractComplainReq
import com.im.yxt.common.network.entity.ContractSettingBean
import com.im.yxt.common.network.entity.CreateCollectRequest
import com.im.yxt.common.network.entity.CreateContractReq
import com.im.yxt.common.network.entity.CreateFileShareReq
import com.im.yxt.common.network.entity.CreateGroupReq
import com.im.yxt.common.network.entity.CreateTopicReq
import com.im.yxt.common.network.entity.DictDataBean
import com.im.yxt.common.network.entity.FeedBackReq
import com.im.yxt.common.network.entity.FileShareData
import com.im.yxt.common.network.entity.FollowContractReq
import com.im.yxt.common.network.entity.ForgetPwdReq
import com.im.yxt.common.network.entity.ForwardContractReq
import com.im.yxt.common.network.entity.ForwardReq
import com.im.yxt.common.network.entity.FriendBean
import com.im.yxt.common.network.entity.GroupBean
import com.im.yxt.common.network.entity.GroupMemberBean
import com.im.yxt.common.network.entity.GroupPermissionReq
import com.im.yxt.common.network.entity.GroupTransferReq
import com.im.yxt.common.network.entity.InviteJoinGroupReq
import com.im.yxt.common.network.entity.JpushCacheReq
import com.im.yxt.common.network.entity.LikeContractReq
import com.im.yxt.common.network.entity.LoginReq
import com.im.yxt.common.network.entity.LoginRsp
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.network.entity.ModifyPwdReq
import com.im.yxt.common.network.entity.NoticeReq
import com.im.yxt.common.network.entity.PageResultCollect
import com.im.yxt.common.network.entity.RealNameAuthReq
import com.im.yxt.common.network.entity.RegisterReq
import com.im.yxt.common.network.entity.RemoveOutGroupReq
import com.im.yxt.common.network.entity.ReportReq
import com.im.yxt.common.network.entity.ReviewApplyReq
import com.im.yxt.common.network.entity.SendCodeReq
import com.im.yxt.common.network.entity.SetManagerReq
import com.im.yxt.common.network.entity.SetManagersReq
import com.im.yxt.common.network.entity.SetMuteReq
import com.im.yxt.common.network.entity.SetTopAndDndReq
import com.im.yxt.common.network.entity.SignInConfig
import com.im.yxt.common.network.entity.SignInRecord
import com.im.yxt.common.network.entity.SignInRecordData
import com.im.yxt.common.network.entity.SignInSummary
import com.im.yxt.common.network.entity.SystemRespond
import com.im.yxt.common.network.entity.TenantInfo
import com.im.yxt.common.network.entity.TopicData
import com.im.yxt.common.network.entity.UpdateContractSettingReq
import com.im.yxt.common.network.entity.UserInfoBean
import com.im.yxt.common.network.entity.VersionBean

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Because the return type is Response rather than the bare body, a non-2xx status does not throw.
 * The caller gets a Response whose body() is null and whose errorBody() holds the payload. Network
 * and conversion failures still surface as exceptions from the suspend call.
 */
interface ApiService {

    /**
     * A fixed header declared here is added to every login request. Callers cannot drop it, unlike
     * the defaulted X-Retry-Allowed parameter on getChats and the group queries.
     */
    @Headers(
        "X-Retry-Allowed: true"
    )
    @POST("app-api/member/auth/login")
    suspend fun login(@Body body: LoginReq): Response<BaseEntity<LoginRsp>>

    @Headers("X-Retry-Allowed: true")
    @POST("app-api/member/auth/refresh-token")
    suspend fun refreshToken(@Query("refreshToken") refreshToken: String): Response<BaseEntity<LoginRsp>>

    /**
     * Takes the same SendCodeReq type that sendCode posts, so one request object can be reused
     * between sending a code and validating it.
     */
    @POST("app-api/member/auth/validate-sms-code")
    suspend fun verifyUserCode(@Body req: SendCodeReq): Response<BaseEntity<Any>>

    @GET("app-api/member/captcha/get")
    suspend fun captchaGet(): Response<BaseEntity<CaptchaBean>>

    @POST("app-api/member/auth/send-sms-code")
    suspend fun sendCode(@Body req: SendCodeReq): Response<BaseEntity<Any>>

    @POST("app-api/implatform/login/register")
    suspend fun register(@Body req: RegisterReq): Response<BaseEntity<Any>>

    @GET("app-api/implatform/system/getSystemVersion")
    suspend fun getSystemVersion(): Response<BaseEntity<VersionBean>>

    @GET("app-api/implatform/user/self")
    suspend fun getPersonInfoSelf(): Response<BaseEntity<UserInfoBean>>

    /**
     * The Long id is converted with toString and URL-encoded into the {id} segment.
     */
    @GET("app-api/implatform/user/find/{id}")
    suspend fun getPersonInfoById(@Path("id") id: Long): Response<BaseEntity<UserInfoBean>>

    // 好友相关接口
    @GET("app-api/implatform/friend/list")
    suspend fun getFriends(
        @Query("userId") userId: String,
        @Query("mobile") mobile: String = "",
        @Query("accountNumber") accountNumber: String = "",
        @Query("friendNickName") friendNickName: String = "",
        @Query("alias") alias: String = "",
        @Header("X-Retry-Allowed") retryAllowed: String = "true"
    ): Response<BaseEntity<List<FriendBean>>>

    /**
     * The retry header is a Kotlin default argument, so it is sent with the value "true" unless
     * the caller passes another string. There is no way to omit it entirely, because the parameter
     * is non-null.
     */
    @GET("app-api/implatform/mymessage/list")
    suspend fun getChats(
        @Query("userId") userId: String,
        @Header("X-Retry-Allowed") retryAllowed: String = "true"
    ): Response<BaseEntity<List<ChatBean>>>

    /**
     * Reads the settings object that updateContractSetting writes back through PUT. The get takes
     * no id, so the target is whatever the request's authentication identifies.
     */
    @GET("app-api/implatform/user-contract-setting/get")
    suspend fun getContractSetting(): Response<BaseEntity<ContractSettingBean>>

    @PUT("app-api/implatform/user-contract-setting/update")
    suspend fun updateContractSetting(@Body req: UpdateContractSettingReq): Response<BaseEntity<Any>>

    /**
     * Adds an entry to the contract blacklist, which uses a different path and request type from
     * the user blacklist under black-list/create.
     */
    @POST("app-api/implatform/user-contract-black/create")
    suspend fun addContractToBlackList(@Body req: ContractBlackReq): Response<BaseEntity<Any>>

    @GET("app-api/implatform/friend/find/{friendId}")
    suspend fun getFriendInfo(@Path("friendId") friendId: Long): Response<BaseEntity<FriendBean>>

    // 话题相关
    @GET("app-api/implatform/topic-word/page")
    suspend fun topicsPage(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("enabled") enabled: Int
    ): Response<BaseEntity<TopicData>>

    /**
     * The envelope's data is a Long, which the caller can read as the identifier of the created
     * topic.
     */
    @POST("app-api/implatform/topic-word/create")
    suspend fun createTopic(@Body req: CreateTopicReq): Response<BaseEntity<Long>>

    @GET("app-api/implatform/user/findByName")
    suspend fun findUserByName(@Query("name") name: String): Response<BaseEntity<List<UserInfoBean>>>

    /**
     * Same path as contractPageHistory. This variant never sends joinTopics, so the server applies
     * its own default for that filter.
     */
    @GET("app-api/implatform/user-contract/page")
    suspend fun contractPage(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): Response<BaseEntity<ContractBeanData>>

    /**
     * joinTopics is a non-null Boolean, so the query always carries the literal text true or
     * false. This is the only difference from contractPage.
     */
    @GET("app-api/implatform/user-contract/page")
    suspend fun contractPageHistory(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("joinTopics") joinTopics: Boolean
    ): Response<BaseEntity<ContractBeanData>>

    @GET("app-api/system/area/tree")
    suspend fun areaTree(): Response<BaseEntity<List<AreaTreeBean>>>

    /**
     * The X-Skip-Auth header is fixed on this request only. The tenant lookup by name is the one
     * call here that marks itself this way.
     */
    @GET("app-api/system/tenant/get-by-name")
    @Headers("X-Skip-Auth: true")
    suspend fun getTenantByName(@Query("name") name: String): Response<BaseEntity<TenantInfo>>

    @GET("app-api/system/dict-data/type")
    suspend fun getDictDataByType(@Query("type") type: String): Response<BaseEntity<List<DictDataBean>>>

    @FormUrlEncoded
    @POST("app-api/implatform/friend/add")
    suspend fun addFriend(
        @Field("friendId") friendId: Long,
    ): Response<BaseEntity<Any>>

    /**
     * Both fields go in a form-encoded PUT body. An empty newAlias is still sent as newAlias= with
     * no value.
     */
    @FormUrlEncoded
    @PUT("app-api/implatform/friend/updateFriendAlias")
    suspend fun updateFriendAlias(
        @Field("friendId") friendId: Long,
        @Field("newAlias") newAlias: String,
    ): Response<BaseEntity<Any>>

    @DELETE("app-api/implatform/friend/delete/{friendId}")
    suspend fun delFriend(@Path("friendId") friendId: Long): Response<BaseEntity<Any>>

    /**
     * pageNo and pageSize are passed through unchanged. This code does not fix whether paging
     * starts at 0 or 1, so callers must match the server.
     */
    @GET("app-api/member/sign-in/record/page")
    suspend fun getSignInRecordPage(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): Response<BaseEntity<SignInRecordData>>

    @GET("app-api/member/sign-in/record/get-summary")
    suspend fun getSignInSummary(): Response<BaseEntity<SignInSummary>>

    @GET("app-api/member/sign-in/config/list")
    suspend fun getSignInConfigList(): Response<BaseEntity<List<SignInConfig>>>

    @POST("app-api/member/sign-in/record/create")
    suspend fun signIn(): Response<BaseEntity<SignInRecord>>

    // 群相关
    @POST("app-api/implatform/group/create")
    suspend fun createGroup(@Body req: CreateGroupReq): Response<BaseEntity<GroupBean>>

    @GET("app-api/implatform/group/findByName")
    suspend fun findGroup(@Query("name") name: String): Response<BaseEntity<List<GroupBean>>>

    /**
     * scan defaults to false and is still always sent, as scan=false, because it is non-null. The
     * retry header follows the same default-argument rule as getChats.
     */
    @GET("app-api/implatform/group/find/{groupId}")
    suspend fun getGroupInfo(
        @Path("groupId") groupId: Long,
        @Query("scan") scan: Boolean = false,
        @Header("X-Retry-Allowed") retryAllowed: String = "true"
    ): Response<BaseEntity<GroupBean>>

    /**
     * The full GroupBean goes up as the body, and the server returns a GroupBean in the envelope,
     * which callers can use in place of the object they sent.
     */
    @PUT("app-api/implatform/group/modify")
    suspend fun updateGroupInfo(@Body req: GroupBean): Response<BaseEntity<GroupBean>>

    @DELETE("app-api/implatform/group/delete/{groupId}")
    suspend fun deleteGroup(@Path("groupId") groupId: Long): Response<BaseEntity<Any>>

    /**
     * Quitting a group and deleting it differ only by path segment, and both use DELETE with the
     * group id in the path.
     */
    @DELETE("app-api/implatform/group/quit/{groupId}")
    suspend fun exitGroup(@Path("groupId") groupId: Long): Response<BaseEntity<Any>>

    @GET("app-api/implatform/group/getMutedUsers")
    suspend fun getMutedUsers(@Query("groupId") groupId: Long): Response<BaseEntity<List<GroupMemberBean>>>

    /**
     * Returns the whole member list in one call with no paging. Compare getGroupMember, which
     * looks up a single user in a group.
     */
    @GET("app-api/implatform/group/members/{groupId}")
    suspend fun getGroupMembers(
        @Path("groupId") groupId: Long,
        @Header("X-Retry-Allowed") retryAllowed: String = "true"
    ): Response<BaseEntity<List<GroupMemberBean>>>

    /**
     * Both ids default to 0 rather than null, so calling with no arguments sends
     * groupId=0&userId=0 instead of leaving the parameters out.
     */
    @GET("app-api/implatform/group/getMember")
    suspend fun getGroupMember(
        @Query("groupId") groupId: Long = 0,
        @Query("userId") userId: Long = 0
    ): Response<BaseEntity<GroupMemberBean>>

    /**
     * permissionType is a plain Int filter passed as a query. Its meaning is defined by the
     * server.
     */
    @GET("app-api/implatform/group/list")
    suspend fun getGroupList(
        @Query("permissionType") permissionType: Int,
    ): Response<BaseEntity<List<GroupBean>>>

    @GET("app-api/implatform/group/getAllGroup")
    suspend fun getAllGroup(): Response<BaseEntity<List<GroupBean>>>

    /**
     * cancelTop is sent as true or false next to friendId. The group counterpart below has the
     * same shape, with groupId.
     */
    @DELETE("/app-api/implatform/message/private/deleteMsgInner")
    suspend fun clearMessagePrivate(
        @Query("friendId") friendId: Long, @Query("cancelTop") cancelTop: Boolean
    ): Response<BaseEntity<Any>>

    @DELETE("app-api/implatform/message/group/deleteMsgInner")
    suspend fun deleteMsgInner(
        @Query("groupId") groupId: Long, @Query("cancelTop") cancelTop: Boolean
    ): Response<BaseEntity<Any>>

    @POST("app-api/implatform/group/invite")
    suspend fun inviteFriendsIntoGroup(
        @Body req: InviteJoinGroupReq
    ): Response<BaseEntity<Any>>

    @HTTP(method = "DELETE", path = "app-api/implatform/group/members/remove", hasBody = true)
    suspend fun removeFriendsOutGroup(
        @Body req: RemoveOutGroupReq
    ): Response<BaseEntity<Any>>

    /**
     * Takes no arguments, so the scope of the deletion is whatever the authenticated request
     * identifies.
     */
    @DELETE("app-api/implatform/mymessage/deleteAllMsg")
    suspend fun deleteAllMsg(): Response<BaseEntity<Any>>

    /**
     * delGroupChat and delPrivateChat use the deleteMsg path, while deleteMsgInner and
     * clearMessagePrivate use deleteMsgInner. All four take the same cancelTop flag.
     */
    @DELETE("app-api/implatform/message/group/deleteMsg")
    suspend fun delGroupChat(
        @Query("groupId") groupId: Long, @Query("cancelTop") cancelTop: Boolean
    ): Response<BaseEntity<Any>>

    @DELETE("app-api/implatform/message/private/deleteMsg")
    suspend fun delPrivateChat(
        @Query("friendId") friendId: Long, @Query("cancelTop") cancelTop: Boolean
    ): Response<BaseEntity<Any>>

    /**
     * Each hide call is a PUT whose only data is a query parameter, so Retrofit sends an empty
     * body. The path spells the action as hidenMsg, and the request must use that exact spelling.
     */
    @PUT("app-api/implatform/message/group/hidenMsg")
    suspend fun hideGroupChat(@Query("groupId") groupId: Long): Response<BaseEntity<Any>>

    @PUT("app-api/implatform/message/private/hidenMsg")
    suspend fun hidePrivateChat(@Query("friendId") friendId: Long): Response<BaseEntity<Any>>

    /**
     * setManagers posts a SetManagersReq and setManager posts a SetManagerReq. Callers pick the
     * request type and path together.
     */
    @POST("app-api/implatform/group/setManagers")
    suspend fun setManagers(@Body req: SetManagersReq): Response<BaseEntity<Any>>

    @POST("app-api/implatform/group/setManager")
    suspend fun setManager(@Body req: SetManagerReq): Response<BaseEntity<Any>>

    @POST("app-api/implatform/group/setMutedUser")
    suspend fun setMutedUser(@Body req: SetMuteReq): Response<BaseEntity<Any>>

    /**
     * The same SetTopAndDndReq type serves groups here and friends in setTopAndDndPrivate. Only
     * the path decides which kind of conversation is changed.
     */
    @POST("app-api/implatform/group/setTop")
    suspend fun setTopAndDnd(@Body req: SetTopAndDndReq): Response<BaseEntity<Any>>

    @POST("app-api/implatform/friend/setTop")
    suspend fun setTopAndDndPrivate(@Body req: SetTopAndDndReq): Response<BaseEntity<Any>>

    @PUT("app-api/implatform/group/transfer")
    suspend fun groupTransfer(@Body req: GroupTransferReq): Response<BaseEntity<Any>>

    /**
     * A PUT with no body. The target is whatever the authenticated request identifies.
     */
    @PUT("app-api/implatform/user/destroy")
    suspend fun destroy(): Response<BaseEntity<Any>>

    /**
     * Like login and refreshToken, logout carries the fixed X-Retry-Allowed header.
     */
    @Headers("X-Retry-Allowed: true")
    @POST("app-api/member/auth/logout")
    suspend fun logout(): Response<BaseEntity<Any>>

    /**
     * forgetPwd and modifyPwd sit under different path prefixes and take different request types,
     * ForgetPwdReq and ModifyPwdReq.
     */
    @PUT("app-api/member/user/reset-password")
    suspend fun forgetPwd(@Body req: ForgetPwdReq): Response<BaseEntity<Any>>

    @PUT("app-api/implatform/login/modifyPwd")
    suspend fun modifyPwd(@Body req: ModifyPwdReq): Response<BaseEntity<Any>>

    /**
     * The whole UserInfoBean is the body, so its fields are serialized as they are on the object
     * passed in.
     */
    @PUT("app-api/implatform/user/update")
    suspend fun updateMyUserInfo(@Body req: UserInfoBean): Response<BaseEntity<Any>>

    @POST("app-api/implatform/file/file/upload")
    @Multipart
    suspend fun uploadFile(@Part file: MultipartBody.Part): Response<BaseEntity<ContentBean.File>>

    /**
     * startSeq and endSeq bound the requested sequence range. currentMonth and size default to
     * null, and Retrofit leaves null query values out of the URL entirely, so by default only the
     * three required values are sent.
     */
    @GET("app-api/implatform/message/private/missingMessages")
    suspend fun getPrivateMissingMessages(
        @Query("friendId") friendId: Long,
        @Query("startSeq") startSeq: Long,
        @Query("endSeq") endSeq: Long,
        @Query("currentMonth") currentMonth: Boolean? = null,
        @Query("size") size: Long? = null
    ): Response<BaseEntity<List<MessageBean>>>

    /**
     * This is the group version of getPrivateMissingMessages, with groupId in place of friendId
     * and the same null-omission rule for currentMonth and size.
     */
    @GET("app-api/implatform/message/group/missingMessages")
    suspend fun getGroupMissingMessages(
        @Query("groupId") groupId: Long,
        @Query("startSeq") startSeq: Long,
        @Query("endSeq") endSeq: Long,
        @Query("currentMonth") currentMonth: Boolean? = null,
        @Query("size") size: Long? = null
    ): Response<BaseEntity<List<MessageBean>>>

    /**
     * Same multipart contract as uploadFile, but it posts to the image path and parses a
     * ContentBean.Image.
     */
    @Multipart
    @POST("app-api/implatform/file/image/upload")
    suspend fun uploadImage(@Part file: MultipartBody.Part): Response<BaseEntity<ContentBean.Image>>

    @GET("app-api/implatform/system-message/page")
    suspend fun getSystemMessageList(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
    ): Response<BaseEntity<SystemRespond>>

    @POST("app-api/implatform/user/createUserFeedback")
    suspend fun createUserFeedback(@Body req: FeedBackReq): Response<BaseEntity<Any>>

    @POST("app-api/implatform/message/group/createComplain")
    suspend fun createComplainGroup(@Body req: ReportReq): Response<BaseEntity<Any>>

    @POST("app-api/implatform/message/private/createComplain")
    suspend fun createComplainPrivate(@Body req: ReportReq): Response<BaseEntity<Any>>

    @POST("app-api/implatform/user/realNameAuth")
    suspend fun realNameAuth(@Body req: RealNameAuthReq): Response<BaseEntity<Any>>

    /**
     * The read markers are PUTs with no body. The group and private versions carry groupId or
     * friendId as a query parameter, while systemMessageRead and applyRead send nothing.
     */
    @PUT("app-api/implatform/message/group/readed")
    suspend fun groupMsgRead(@Query("groupId") groupId: Long): Response<BaseEntity<Any>>

    @PUT("app-api/implatform/message/private/readed")
    suspend fun privateMsgRead(@Query("friendId") friendId: Long): Response<BaseEntity<Any>>

    @PUT("app-api/implatform/system-message/readed")
    suspend fun systemMessageRead(): Response<BaseEntity<Any>>

    @PUT("app-api/implatform/apply/readed")
    suspend fun applyRead(): Response<BaseEntity<Any>>

    /**
     * Marks group join applications as read for one group. It pairs with
     * getGroupApplyNotReadCount, which reads the count for the same groupId.
     */
    @PUT("app-api/implatform/apply/readedGroup")
    suspend fun applyGroupRead(@Query("groupId") groupId: Long): Response<BaseEntity<Any>>

    @POST("app-api/implatform/group-notice/create")
    suspend fun noticeCreate(@Body req: NoticeReq): Response<BaseEntity<Any>>

    /**
     * The notice id goes in the query string, not the path, unlike the group and friend DELETE
     * calls above.
     */
    @DELETE("app-api/implatform/group-notice/delete")
    suspend fun noticeDelete(@Query("id") id: Long): Response<BaseEntity<Any>>

    @PUT("app-api/implatform/group-notice/readed")
    suspend fun noticeReaded(@Query("groupId") groupId: Long): Response<BaseEntity<Any>>

    /**
     * collectType is nullable but has no default, so callers must pass it explicitly. Passing null
     * drops the parameter, which lets the server return all collect types.
     */
    @GET("app-api/implatform/user-collect/page")
    suspend fun getCollectList(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("collectType") collectType: Int?
    ): Response<BaseEntity<PageResultCollect>>

    @POST("app-api/implatform/user-collect/create")
    suspend fun createCollect(@Body req: CreateCollectRequest): Response<BaseEntity<CollectBean>>

    @GET("app-api/implatform/group-file/page")
    suspend fun getFileShareList(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("groupId") groupId: Long
    ): Response<BaseEntity<FileShareData>>

    @POST("app-api/implatform/group-file/create")
    suspend fun createFileShare(@Body req: CreateFileShareReq): Response<BaseEntity<Any>>

    @DELETE("app-api/implatform/group-file/delete")
    suspend fun delFileShare(@Query("id") id: Long): Response<BaseEntity<Any>>

    /**
     * The envelope's data is typed as String here, unlike most create calls, which return Any.
     */
    @POST("app-api/implatform/apply/create")
    suspend fun createApplyForm(@Body request: ApplyCreateRequest): Response<BaseEntity<String>>

    /**
     * sendId is nullable and is omitted when null, while targetId and type are always sent.
     * Passing null for sendId therefore filters only by target and type.
     */
    @GET("app-api/implatform/apply/page")
    suspend fun getApplyList(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sendId") sendId: Long?,
        @Query("targetId") targetId: Long,
        @Query("type") type: Int
    ): Response<BaseEntity<ApplyData>>

    @POST("app-api/implatform/group/agreeInvite")
    suspend fun agreeInvite(@Body req: AgreeInviteReq): Response<BaseEntity<Any>>

    @POST("app-api/implatform/apply/review")
    suspend fun reviewApply(@Body req: ReviewApplyReq): Response<BaseEntity<Any>>

    @PUT("app-api/implatform/mymessage/jpush")
    suspend fun jpushCache(@Body req: JpushCacheReq): Response<BaseEntity<Any>>

    /**
     * This is the counterpart of applyRead: the count it returns is what that PUT marks as read.
     */
    @GET("app-api/implatform/apply/notRead")
    suspend fun getApplyNotReadCount(): Response<BaseEntity<ApplyNotReadCountBean>>

    @GET("app-api/implatform/apply/notReadGroup")
    suspend fun getGroupApplyNotReadCount(@Query("groupId") groupId: Long): Response<BaseEntity<ApplyNotReadCountBean>>

    @GET("app-api/implatform/black-list/page")
    suspend fun getBlackList(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): Response<BaseEntity<BlackListData>>

    /**
     * The user is identified by the blockUserId query parameter, while addFriendToBlackList sends
     * an AddFriendToBlackListReq body.
     */
    @DELETE("app-api/implatform/black-list/deleteUser")
    suspend fun removeFriendFromBlackList(
        @Query("blockUserId") blockUserId: Long,
    ): Response<BaseEntity<Any>>

    @POST("app-api/implatform/black-list/create")
    suspend fun addFriendToBlackList(@Body req: AddFriendToBlackListReq): Response<BaseEntity<Any>>

    @POST("app-api/implatform/group/groupPermission")
    suspend fun groupPermission(@Body req: GroupPermissionReq): Response<BaseEntity<Any>>

    @POST("app-api/implatform/user-contract-follows/create")
    suspend fun followContract(@Body req: FollowContractReq): Response<BaseEntity<Any>>

    /**
     * A single create-cancel endpoint handles the like. The same LikeContractReq is posted
     * whichever state the caller wants, and the server decides the result.
     */
    @POST("app-api/implatform/user-contract-likes/create-cancel")
    suspend fun toggleContractLike(@Body req: LikeContractReq): Response<BaseEntity<Any>>

    @POST("app-api/implatform/user-contract/create")
    suspend fun createContract(@Body req: CreateContractReq): Response<BaseEntity<Any>>

    @POST("app-api/implatform/user-contract/createComplain")
    suspend fun createContractComplain(@Body req: ContractComplainReq): Response<BaseEntity<Any>>

    @POST("app-api/implatform/user-contract/forward")
    suspend fun forwardContract(@Body req: ForwardContractReq): Response<BaseEntity<Any>>

    /**
     * forwardGroup and forwardPrivate share ForwardReq and differ only in the message/group and
     * message/private path prefixes.
     */
    @POST("app-api/implatform/message/group/forward")
    suspend fun forwardGroup(@Body req: ForwardReq): Response<BaseEntity<Any>>

    @POST("app-api/implatform/message/private/forward")
    suspend fun forwardPrivate(@Body req: ForwardReq): Response<BaseEntity<Any>>

    /**
     * The contract id goes in the query string rather than the path.
     */
    @GET("app-api/implatform/user-contract/get")
    suspend fun getContract(@Query("id") id: Long): Response<BaseEntity<ContractBean>>
    
    /**
     * A POST with no body, so Retrofit sends an empty body.
     */
    @POST("app-api/implatform/mymessage/readAll")
    suspend fun oneKeyRead(): Response<BaseEntity<Any>>

    /**
     * Retrofit repeats the ids key once per element, so [1, 2] becomes ids=1&ids=2. An empty list
     * adds no ids parameter at all, leaving only groupId.
     */
    @DELETE("app-api/implatform/message/group/removeMessages")
    suspend fun removeGroupMessages(
        @Query("groupId") groupId: Long,
        @Query("ids") ids: MutableList<Long>
    ): Response<BaseEntity<Any>>

}
