package com.im.yxt.repo.auth

import com.google.gson.reflect.TypeToken
import com.im.yxt.common.network.entity.AreaTreeBean

/**
 * 区域树类型令牌
 */
internal class AreaTreeTypeToken : TypeToken<List<AreaTreeBean>>()
