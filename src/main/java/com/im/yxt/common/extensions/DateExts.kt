/*
 * Date helpers for formatting, calendar arithmetic and conversion to LocalDate. Arithmetic goes
 * through Calendar in the default time zone. LocalDate conversion uses either the system zone or
 * Asia/Shanghai.
 */
package com.im.yxt.common.extensions

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * An invalid pattern makes SimpleDateFormat throw; the error is logged and null is returned.
 */
fun Date.formatTime(format: String, locale: Locale = Locale.CHINA): String? {
    return try {
        SimpleDateFormat(format, locale).format(this)
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}

fun Date.addDays(days: Int): Date {
    val cal = Calendar.getInstance()
    cal.time = this
    cal.add(Calendar.DATE, days)
    return cal.time
}

/**
 * The Calendar is lenient, so an hour past 23 rolls into the next day: 23:00 plus 2 gives 01:00
 * the next day. diffMillis is then subtracted.
 */
fun Date.addHours(hour: Int, diffMillis: Long = 0): Date {
    val cal = Calendar.getInstance()
    cal.time = this
    cal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY) + hour)
    return Date(cal.timeInMillis - diffMillis)
}


/**
 * Computes start minus end, so the result is positive when start is later. It rounds to the
 * nearest whole day, so 36 hours gives 2.
 */
fun intervalDays(startDate: Date?, endDate: Date?): Int {
    return if (startDate != null && endDate != null) {
        val startTime = startDate.time
        val endTime = endDate.time
        ((startTime - endTime).toFloat() / (1000 * 60 * 60 * 24)).roundToInt()
    } else {
        0
    }
}

fun Date.toLocalDate(): LocalDate {
    return this.toInstant()
        .atZone(ZoneId.systemDefault()) // 使用系统默认时区
        .toLocalDate()
}

fun Date.toChinaLocalDate(): LocalDate {
    return this.toInstant()
        .atZone(ZoneId.of("Asia/Shanghai")) // 使用中国时区
        .toLocalDate()
}
