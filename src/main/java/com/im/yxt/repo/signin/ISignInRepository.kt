/*
 * Declares sign-in operations, each returned as a Flow: paged sign-in history, a summary,
 * performing a sign-in, and the configuration list.
 */
package com.im.yxt.repo.signin

import com.im.yxt.common.network.entity.SignInConfig
import com.im.yxt.common.network.entity.SignInRecord
import com.im.yxt.common.network.entity.SignInRecordData
import com.im.yxt.common.network.entity.SignInSummary
import kotlinx.coroutines.flow.Flow

interface ISignInRepository {

    suspend fun getSignInRecordPage(pageNo: Int, pageSize: Int): Flow<SignInRecordData>

    suspend fun getSignInSummary(): Flow<SignInSummary>

    suspend fun signIn(): Flow<SignInRecord>

    suspend fun getSignInConfigList(): Flow<List<SignInConfig>>

}
