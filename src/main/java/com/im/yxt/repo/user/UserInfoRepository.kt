/*
 * Wraps each ApiService call in apiFlow. Only the self-profile fetch adds a step: it stores each
 * emitted profile in DataCenter before passing it on unchanged.
 */
package com.im.yxt.repo.user

import com.im.yxt.common.network.apiFlow
import com.im.yxt.common.network.base.retrofit.ApiService
import com.im.yxt.common.network.entity.FeedBackReq
import com.im.yxt.common.network.entity.UserInfoBean
import com.im.yxt.datacenter.DataCenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UserInfoRepository(private val api: ApiService) : IUserInfoRepository {
    override suspend fun getPersonInfoByIdFlow(id: Long): Flow<UserInfoBean?> = apiFlow { api.getPersonInfoById(id) }

    /**
     * map runs lazily, so DataCenter.myUserInfo changes only when a caller collects this Flow, and
     * a null result replaces the cached profile with null.
     */
    override suspend fun getPersonInfoSelf(): Flow<UserInfoBean?> = apiFlow { api.getPersonInfoSelf() }.map {
        DataCenter.myUserInfo = it
        it
    }

    override suspend fun findUserByName(name: String): Flow<List<UserInfoBean>> = apiFlow { api.findUserByName(name) }

    override suspend fun updateMyUserInfo(req: UserInfoBean): Flow<Any> = apiFlow { api.updateMyUserInfo(req) }

    override suspend fun createUserFeedback(req: FeedBackReq): Flow<Any> = apiFlow { api.createUserFeedback(req) }
}
