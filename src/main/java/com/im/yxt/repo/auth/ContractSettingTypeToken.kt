package com.im.yxt.repo.auth

import com.google.gson.reflect.TypeToken
import com.im.yxt.common.network.entity.ContractSettingBean

/**
 * 合同设置配置类型令牌
 */
internal class ContractSettingTypeToken : TypeToken<ContractSettingBean>()
