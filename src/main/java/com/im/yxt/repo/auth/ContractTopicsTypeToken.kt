package com.im.yxt.repo.auth

import com.google.gson.reflect.TypeToken
import com.im.yxt.common.network.entity.TopicBean

/**
 * 合同主题列表类型令牌
 */
internal class ContractTopicsTypeToken : TypeToken<List<TopicBean>>()
