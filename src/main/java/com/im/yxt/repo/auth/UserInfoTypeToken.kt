package com.im.yxt.repo.auth

import com.google.gson.reflect.TypeToken
import com.im.yxt.common.network.entity.UserInfoBean

/**
 * 用户信息类型令牌
 */
internal class UserInfoTypeToken : TypeToken<UserInfoBean>()
