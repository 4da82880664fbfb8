/*
 * Declares user-profile operations returned as Flows: lookup by ID or name, fetching and caching
 * your own profile, editing it, and sending feedback.
 */
package com.im.yxt.repo.user

import com.im.yxt.common.network.entity.FeedBackReq
import com.im.yxt.common.network.entity.UserInfoBean
import kotlinx.coroutines.flow.Flow

/**
 * Single-user lookups may emit null, so callers must handle a missing profile.
 */
interface IUserInfoRepository {

    /**
     * 根据用户ID获取用户信息
     */
    suspend fun getPersonInfoByIdFlow(id: Long): Flow<UserInfoBean?>

    /**
     * 获取自己的用户信息，缓存一份当前用户信息
     */
    suspend fun getPersonInfoSelf(): Flow<UserInfoBean?>

    /**
     * 根据名称查询用户
     */
    suspend fun findUserByName(name: String): Flow<List<UserInfoBean>>

    /**
     * 编辑自己的用户信息
     */
    suspend fun updateMyUserInfo(req: UserInfoBean): Flow<Any>

    /**
     * 创建用户意见反馈
     */
    suspend fun createUserFeedback(req: FeedBackReq): Flow<Any>

}
