/*
 * Checks DateUtil's two chat time formatters against times built relative to the current clock,
 * each set to 09:05.
 */
package com.im.yxt.common.utils

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test

class DateUtilTest {

    /**
     * The day is shifted first, and when a year is given the date is then set to 2 January of that
     * year; for example, at(0, 2020) is 2020-01-02 09:05 local time, while seconds and
     * milliseconds keep their current values.
     */
    private fun at(daysAgo: Int, year: Int? = null) = Calendar.getInstance().apply {
        add(Calendar.DATE, -daysAgo)
        year?.let { set(Calendar.YEAR, it); set(Calendar.MONTH, Calendar.JANUARY); set(Calendar.DAY_OF_MONTH, 2) }
        set(Calendar.HOUR_OF_DAY, 9)
        set(Calendar.MINUTE, 5)
    }.timeInMillis

    @Test
    fun chatListTimeIsClockTodayYesterdayThenFullDate() {
        assertEquals("09:05", DateUtil.imFormatDateTime(at(0)))
        assertEquals("昨天 09:05", DateUtil.imFormatDateTime(at(1)))
        assertEquals("2020-01-02 09:05", DateUtil.imFormatDateTime(at(0, 2020)))
    }

    @Test
    fun applyTimeTakesMillisAsTextAndShowsYearOnlyForOtherYears() {
        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        // The millis are passed as a string, and a date in the current year drops the year from
        // the output.
        assertEquals("01-02 09:05", DateUtil.imMDHMFormat(at(0, thisYear).toString()))
        assertEquals("2020-01-02 09:05", DateUtil.imMDHMFormat(at(0, 2020).toString()))
        assertEquals("", DateUtil.imMDHMFormat(""))
    }
}
