package com.im.yxt.repo.auth

import com.google.gson.reflect.TypeToken
import com.im.yxt.common.network.entity.LoginRsp

/**
 * 登录信息类型令牌
 */
internal class LoginInfoTypeToken : TypeToken<LoginRsp>()
