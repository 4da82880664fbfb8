package com.im.yxt.common.network.entity

import com.google.gson.annotations.SerializedName

/**
 * 字典数据
 */
data class DictDataBean(
    @SerializedName("id")
    val id: Long = 0,

    @SerializedName("label")
    val label: String = "", // 标签

    @SerializedName("value")
    val value: String = "", // 键值

    @SerializedName("dictType")
    val dictType: String = "", // 字典类型

) {
    /**
     * 将 value 字符串转换为 Int 类型
     * 如果转换失败，返回 0
     */
    fun valueToInt(): Int {
        // An empty or non-numeric value also gives 0, so 0 is indistinguishable from failure.
        return value.toIntOrNull() ?: 0
    }
}
