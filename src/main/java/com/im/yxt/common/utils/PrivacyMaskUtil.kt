package com.im.yxt.common.utils

/**
 * 隐私信息脱敏显示；show 为 true 时原样返回。
 */
object PrivacyMaskUtil {
    /** 只留第一个字，其余换成 *：张三丰 → 张**。 */
    fun maskName(name: String, show: Boolean): String =
        if (show || name.length < 2) name else name.take(1) + "*".repeat(name.length - 1)

    /** 留前 3 位和后 4 位，中间换成 *；不足 8 位时全部换成 *。 */
    fun maskIdCard(idNo: String, show: Boolean): String = when {
        show -> idNo
        idNo.length < 8 -> "*".repeat(idNo.length)
        else -> idNo.take(3) + "*".repeat(idNo.length - 7) + idNo.takeLast(4)
    }
}
