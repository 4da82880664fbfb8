/*
 * Turns millisecond timestamps into text, using the system time zone and the default locale.
 * imFormatDateTime shows only the time for today, "昨天" plus the time for yesterday, and the full
 * date otherwise. imMDHMFormat leaves out the year for dates in the current year. Each call builds
 * its own SimpleDateFormat, so no formatter instance is shared between calls.
 */
package com.im.yxt.common.utils

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * IM 里的时间文案：会话、收藏、记录列表的时间，申请列表的月日时分，上报用的当前时间，青少年模式的日期。
 */
object DateUtil {

    /** 今天的日期 yyyy-MM-dd（青少年模式按天重置时长）。 */
    val currentDay: String
        get() = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    /** 当前时间 yyyy-MM-dd HH:mm:ss。 */
    fun getIMYMDHmsNowTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())

    /** 毫秒时间戳的字符串形式；不是数字时原样返回。 */
    fun imMDHMFormat(time: String): String = time.toLongOrNull()?.let { imMDHMFormat(it) } ?: time

    fun imFormatDateTime(timeStamp: Long): String {
        // 今天和昨天的日期
        val today = ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(System.currentTimeMillis()),
            ZoneId.systemDefault()
        ).toLocalDate()
        // Both values are calendar days in the system zone. A message at 23:59 yesterday and one
        // at 00:01 today therefore land in different branches.
        val messageDate = ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(timeStamp),
            ZoneId.systemDefault()
        ).toLocalDate()

        // Timestamps in the future match neither today nor yesterday and get the full date.
        return when (messageDate) {
            // The time is in 24-hour form with zero padding, so 9:05 gives 09:05.
            today -> {
                // 当天：00:00
                val calendar = Calendar.getInstance().apply { timeInMillis = timeStamp }
                String.format(
                    "%02d:%02d",
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE)
                )
            }

            // Dates are compared as LocalDate values. A message from two days ago is neither today
            // nor yesterday and gets the full date.
            today.minusDays(1) -> {
                // 昨天：昨天 00:00
                val calendar = Calendar.getInstance().apply { timeInMillis = timeStamp }
                String.format(
                    "昨天 %02d:%02d",
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE)
                )
            }

            else -> {
                // 更早：yyyy-MM-dd 00:00（带完整日期）
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                sdf.format(Date(timeStamp))
            }
        }
    }

    /**
     * 时间格式化
     */
    fun imMDHMFormat(timeStamp: Long): String {
        val today = ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(System.currentTimeMillis()),
            ZoneId.systemDefault()
        ).toLocalDate()
        // Only the year is compared. 31 December of last year shows the full date, while 2 January
        // of this year shows the short form.
        val messageDate = ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(timeStamp),
            ZoneId.systemDefault()
        ).toLocalDate()

        // 同一年显示月月-日日 00:00，不同年显示带年份的日期
        return if (messageDate.year == today.year) {
            // For example, 3 March 14:07 of this year gives 03-03 14:07.
            SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(timeStamp))
        } else {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(timeStamp))
        }
    }
}
