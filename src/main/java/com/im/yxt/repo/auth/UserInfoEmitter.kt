/*
 * Passes a user info value unchanged to the enclosing collector's emit call.
 */
package com.im.yxt.repo.auth

import com.im.yxt.common.network.entity.UserInfoBean

import kotlinx.coroutines.flow.FlowCollector

/**
 * 发射用户信息
 */
private suspend fun FlowCollector<UserInfoBean>.emitUserInfo(userInfo: UserInfoBean) {
    emit(userInfo)
}
