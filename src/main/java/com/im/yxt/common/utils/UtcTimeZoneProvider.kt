/*
 * Supplies the UTC time zone as a callable time zone provider.
 */
package com.im.yxt.common.utils

import java.util.TimeZone

/**
 * UTC 时区提供者
 */
internal object UtcTimeZoneProvider : () -> TimeZone {
    override fun invoke(): TimeZone = TimeZone.getTimeZone("UTC")
}
