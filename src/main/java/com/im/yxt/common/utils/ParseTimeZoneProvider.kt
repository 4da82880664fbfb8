/*
 * Supplies the Asia/Shanghai time zone used when parsing times.
 */
package com.im.yxt.common.utils

import java.util.TimeZone

/**
 * 解析用时区提供者
 */
internal object ParseTimeZoneProvider : () -> TimeZone {
    override fun invoke(): TimeZone = TimeZone.getTimeZone("Asia/Shanghai")
}
