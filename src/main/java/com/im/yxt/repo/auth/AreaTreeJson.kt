package com.im.yxt.repo.auth

import com.im.yxt.common.network.entity.AreaTreeBean
import com.im.yxt.common.utils.GsonUtils

/** 将区域树列表序列化为 JSON。 */
private fun areaTreeToJson(areas: List<AreaTreeBean>): String =
    GsonUtils.get().gson.toJson(areas)
