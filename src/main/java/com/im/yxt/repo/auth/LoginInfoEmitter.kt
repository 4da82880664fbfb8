/*
 * Passes a login response unchanged to the enclosing collector's emit call.
 */
package com.im.yxt.repo.auth

import com.im.yxt.common.network.entity.LoginRsp

import kotlinx.coroutines.flow.FlowCollector

/** 发射登录信息 */
private suspend fun FlowCollector<LoginRsp>.emitLoginInfo(loginInfo: LoginRsp) {
    emit(loginInfo)
}
