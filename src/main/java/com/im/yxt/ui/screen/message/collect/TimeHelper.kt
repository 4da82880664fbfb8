package com.im.yxt.ui.screen.message.collect

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Formats a millisecond time stamp with the given pattern in the given time zone.
 */
object TimeHelper {
    fun formatTimeStrToDate(pattern: String, time: Long, timeZone: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).apply {
            this.timeZone = TimeZone.getTimeZone(timeZone)
        }.format(Date(time))
}
