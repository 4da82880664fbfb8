/*
 * Implements the sign-in repository by forwarding each method to the matching ApiService call
 * wrapped in apiFlow. Nothing is cached or transformed here, so errors and emission timing come
 * from ApiService and apiFlow.
 */
package com.im.yxt.repo.signin

import com.im.yxt.common.network.apiFlow
import com.im.yxt.common.network.base.retrofit.ApiService
import com.im.yxt.common.network.entity.SignInConfig
import com.im.yxt.common.network.entity.SignInRecord
import com.im.yxt.common.network.entity.SignInRecordData
import com.im.yxt.common.network.entity.SignInSummary
import kotlinx.coroutines.flow.Flow

class SignInRepository(private val api: ApiService) : ISignInRepository {


    /**
     * pageNo and pageSize reach the API exactly as given, with no range check.
     */
    override suspend fun getSignInRecordPage(
        pageNo: Int,
        pageSize: Int
    ): Flow<SignInRecordData> = apiFlow { api.getSignInRecordPage(pageNo, pageSize) }

    override suspend fun getSignInSummary(): Flow<SignInSummary> = apiFlow { api.getSignInSummary() }

    override suspend fun signIn(): Flow<SignInRecord> = apiFlow { api.signIn() }

    override suspend fun getSignInConfigList(): Flow<List<SignInConfig>> = apiFlow { api.getSignInConfigList() }


}
