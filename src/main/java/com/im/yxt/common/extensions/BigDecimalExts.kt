/*
 * Null-safe helpers for converting numbers and strings to BigDecimal, plus formatting helpers for
 * them. Null or unparseable input always becomes zero, so callers never receive null. The
 * formatting helpers (keep, keepRMB, abbreviation) cut digits with RoundingMode.DOWN, which drops
 * extra digits toward zero rather than rounding. abbreviation chooses a K, M or B suffix from the
 * absolute value, so negative amounts keep their sign.
 */
package com.im.yxt.common.extensions

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

fun Int?.toBigDecimalSafe(): BigDecimal {
    return this?.toBigDecimal().safe()
}

fun Long?.toBigDecimalSafe(): BigDecimal {
    return this?.toBigDecimal().safe()
}

fun Float?.toBigDecimalSafe(): BigDecimal {
    return this?.toBigDecimal().safe()
}

fun Double?.toBigDecimalSafe(): BigDecimal {
    return this?.toBigDecimal().safe()
}

/**
 * A string that fails to parse throws NumberFormatException, which is caught and turned into zero,
 * so "abc" gives 0.
 */
fun String?.toBigDecimalSafe(): BigDecimal {
    return try {
        this?.toBigDecimal().safe()
    } catch (e: Exception) {
        BigDecimal.ZERO
    }
}

fun BigDecimal?.safe(): BigDecimal {
    return this ?: BigDecimal.ZERO
}

/**
 * With the defaults, 1.239 becomes "1.23" and -1.239 becomes "-1.23", because DOWN truncates
 * toward zero.
 */
fun BigDecimal.keep(scale: Int = 2, roundingMode: RoundingMode = RoundingMode.DOWN): String {
    return this.setScale(scale, roundingMode).toString()
}

fun BigDecimal.keepRMB(scale: Int = 2, roundingMode: RoundingMode = RoundingMode.DOWN): String {
    // The pattern gets one "0" per decimal place and a grouping comma, so 12345.678 becomes
    // "12,345.67" when scale is 2.
    return DecimalFormat("#,##0." + "0".repeat(scale)).format(this.setScale(scale, roundingMode))
}


/**
 * When the two values are equal, a is returned.
 */
fun minOf(a: BigDecimal, b: BigDecimal): BigDecimal {
    return if (a > b) b else a
}

fun maxOf(a: BigDecimal, b: BigDecimal): BigDecimal {
    return if (a < b) b else a
}

/**
 * Compares numerical value only and ignores scale, so 1.0 isEq 1.00 is true while equals would
 * return false.
 */
infix fun BigDecimal.isEq(a: BigDecimal): Boolean {
    return compareTo(a) == 0
}

/**
 * 简写
 */
fun String.abbreviation(): String {
    // An unparseable string becomes zero in toBigDecimalSafe, so it is shown as "0.00" rather than
    // returned unchanged.
    return try {
        toBigDecimalSafe().abbreviation()
    } catch (e: java.lang.Exception) {
        this
    }
}

/**
 * Division is only by powers of ten, which always gives an exact result, so divide with no scale
 * cannot throw here. For example, 999.999 gives "999.99", 5000 gives "5,000.00", 12345.678 gives
 * "12.34K" and -2500000 gives "-2.50M".
 */
fun BigDecimal.abbreviation(): String {
    val thisAbsolute = this.abs()
    val df = DecimalFormat("#,##0.00")
    return when {
        thisAbsolute < 1_000.toBigDecimal() -> {
            this.setScale(
                2, RoundingMode.DOWN
            ).toPlainString()
        }

        thisAbsolute < 10_000.toBigDecimal() -> df.format(this.setScale(2, RoundingMode.DOWN))
        thisAbsolute < 100_000.toBigDecimal() -> {
            this.divide(1_000.toBigDecimal())
                .setScale(
                    2, RoundingMode.DOWN
                ).toPlainString() + "K"
        }

        thisAbsolute < 1_000_000.toBigDecimal() -> {
            this.divide(1_000.toBigDecimal())
                .setScale(
                    2, RoundingMode.DOWN
                ).toPlainString() + "K"
        }

        thisAbsolute < 10_000_000.toBigDecimal() -> {
            this.divide(1_000_000.toBigDecimal())
                .setScale(
                    2, RoundingMode.DOWN
                ).toPlainString() + "M"
        }

        thisAbsolute < 100_000_000.toBigDecimal() -> {
            this.divide(1_000_000.toBigDecimal())
                .setScale(
                    2, RoundingMode.DOWN
                ).toPlainString() + "M"
        }

        thisAbsolute < 1_000_000_000.toBigDecimal() -> {
            this.divide(1_000_000.toBigDecimal())
                .setScale(
                    2, RoundingMode.DOWN
                ).toPlainString() + "M"
        }

        else -> {
            // Any value at or above one billion uses B, so 2500000000 becomes "2.50B".
            this.divide(1_000_000_000.toBigDecimal())
                .setScale(
                    2, RoundingMode.DOWN
                ).toPlainString() + "B"
        }
    }
}
