/*
 * Converts LocalDate values to Date, formatted strings and epoch timestamps. Every conversion uses
 * midnight of the date in the system default zone, except the end-of-day helpers, which use the
 * last second of the day. The timestamp helpers return milliseconds or seconds, as their names
 * show.
 */
package com.im.yxt.common.extensions

import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.Date

/**
 * Formats midnight of the date through formatTime, which uses Locale.CHINA by default and returns
 * null for a bad pattern.
 */
fun LocalDate.format(format: String): String? {
    val date: Date = Date.from(atStartOfDay(ZoneId.systemDefault()).toInstant())
    return date.formatTime(format)
}

fun LocalDate.toDate(): Date {
    return Date.from(atStartOfDay(ZoneId.systemDefault()).toInstant())
}

fun LocalDate.defaultFormat(): String {
    val date: Date = Date.from(atStartOfDay(ZoneId.systemDefault()).toInstant())
    // A bad pattern yields "" instead of null.
    return date.formatTime("yyyy-MM-dd").orEmpty()
}

fun getMillisecondsTimestampFromLocalDate(date: LocalDate): Long {
    val zone = ZoneId.systemDefault()
    return date.atStartOfDay().atZone(zone).toInstant().toEpochMilli()
}

fun getUnixTimestampFromLocalDate(date: LocalDate): Long {
    val zone = ZoneId.systemDefault()
    return date.atStartOfDay().atZone(zone).toInstant().epochSecond
}
/**
 * Returns 23:59:59 of the date in seconds, one second before the next day's start.
 */
fun getEndUnixTimestampFromLocalDate(date: LocalDate): Long {
    val zone = ZoneId.systemDefault()
    return date.atTime(23, 59, 59).atZone(zone).toInstant().epochSecond
}


fun getStartOfToday(): Long {
    val today = LocalDate.now()
    val startOfDay = today.atStartOfDay() // 今天的开始时间：00:00
    // The date comes from the system zone, and its midnight is converted in the same zone.
    return startOfDay.atZone(ZoneId.systemDefault()).toInstant().epochSecond // Unix时间戳
}

/**
 * epochSecond drops the nanoseconds of LocalTime.MAX, so the result equals 23:59:59 in whole
 * seconds.
 */
fun getEndOfToday(): Long {
    val today = LocalDate.now()
    val endOfDay = today.atTime(LocalTime.MAX) // 今天的结束时间：23:59:59.999999999
    return endOfDay.atZone(ZoneId.systemDefault()).toInstant().epochSecond // Unix时间戳
}
