/*
 * Extension helpers for null-safe string defaults, money and currency formatting, numeric checks,
 * date and URL conversion, JSON validation and Chinese numerals. The functions are stateless and
 * independent, except that RMB delegates to String.moneyFormat. The string money formatters share
 * one rule. Blank input yields a zero string, and input that already contains a comma is returned
 * untouched. Parse failures are logged through Timber and turned into a zero string rather than
 * thrown.
 */
package com.im.yxt.common.extensions

import android.text.TextUtils
import com.google.gson.JsonParser
import com.hjq.toast.Toaster
import timber.log.Timber
import java.io.UnsupportedEncodingException
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * Removes only ASCII spaces, not tabs or other whitespace; null becomes "".
 */
fun String?.replaceAllSpace() = this?.replace(" ", "") ?: ""
/**
 * 限制字符串长度
 */
fun String.limitChars(maxChars: Int, ellipsis: String = "..."): String {
    // The ellipsis is added on top of maxChars, so "abcdef".limitChars(3) gives "abc...", which
    // has length 6.
    return if (this.length > maxChars) {
        this.take(maxChars) + ellipsis
    } else {
        this
    }
}

/**
 * 若为null则返回空字符串
 */
fun String?.safe() : String {
    return this ?: ""
}

/**
 * 以 Toast 显示该字符串
 */
fun String.toast() = Toaster.show(this)

fun String?.empty2Null() : String?{
    // Only null or zero length maps to null; a blank string such as " " is kept.
    return if(this == null || this.length == 0) null else this
}

fun String?.toCurrencyFormat() =
    try {
        val doubleVal = this.toDouble()
        // With Locale.US and zero fraction digits the value is grouped with commas and rounded
        // half-even, so "1234.5" gives "1,234" and "1235.5" gives "1,236".
        NumberFormat.getNumberInstance(Locale.US).apply {
            minimumFractionDigits = 0
            maximumFractionDigits = 0
        }.format(doubleVal)
    } catch (e: NumberFormatException) {
        null
    }

fun Int?.toCurrencyFormat() =
    try {
        // For a null receiver doubleVal is null, format throws IllegalArgumentException, and the
        // result is null.
        val doubleVal = this?.toDouble()
        NumberFormat.getNumberInstance(Locale.US).apply {
            minimumFractionDigits = 0
            maximumFractionDigits = 0
        }.format(doubleVal)
    } catch (e: IllegalArgumentException) {
        null
    }


/**
 * 若为String为null或者空字符串，则返回默认值，若默认值也为null，则返回空字符串
 */
fun String?.safeDefault(defaultValue: String? = null): String {
    return if (this.isNullOrEmpty()) {
        // A null or empty default also falls back to "", so the result is never null.
        if (defaultValue.isNullOrEmpty()) {
            ""
        } else {
            defaultValue
        }
    } else {
        this
    }
}

/**
 * 根据指定的格式将String对象转换为Date对象。
 *
 * @param format 用于解析日期字符串的格式（例如"yyyy-MM-dd"）。
 * @param locale 解析日期字符串所使用的区域设置，默认为中国区域（Locale.CHINA）。
 * @return 解析成功时返回Date对象，解析失败时返回null。
 */
fun String.toDate(format: String, locale: Locale = Locale.CHINA): Date? {
    return try {
        // A new formatter is made for each call. parse(String) stops at the end of the match, so
        // trailing text after a valid date is ignored.
        val simpleDateFormat = SimpleDateFormat(format, locale)
        simpleDateFormat.parse(this)
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}


/**
 * 对字符串进行URL编码。
 *
 * 在URL中，某些字符可能具有特殊的含义，因此需要对这些字符进行编码，以确保URL的正确解析。
 */
@Throws(UnsupportedEncodingException::class)
fun String.urlEncode(): String {
    // Uses form encoding, so spaces become "+" rather than "%20".
    return URLEncoder.encode(this, StandardCharsets.UTF_8.toString())
}

/**
 * 对URL编码过的字符串进行解码。
 *
 * 在URL中，某些字符可能具有特殊的含义，因此需要对这些字符进行编码，以确保URL的正确解析。
 */
@Throws(UnsupportedEncodingException::class)
fun String.urlDecode(): String {
    // Decoding also turns "+" into a space.
    return URLDecoder.decode(this, StandardCharsets.UTF_8.toString())
}

/**
 * 现金格式化
 */
fun String.moneyFormat(): String {
    if (TextUtils.isEmpty(this)) {
        return "0.00"
    }
    if (this.contains(",")) return this
    return try {
        val decimalObj = BigDecimal(this)
        // Any zero value, including "0.000", short-circuits to "0.00". Other values pass through a
        // double and round half-even, so "1234.5" becomes "1,234.50".
        if (decimalObj.toDouble() != 0.0) DecimalFormat("###,##0.00").format(decimalObj.toDouble()) else "0.00"
    } catch (e: Exception) {
        Timber.e("$this=============<<< moneyFormat Exception")
        "0.00"
    }
}

fun BigDecimal.moneyFormat(): String {
    return try {
        // Truncates rather than rounds: 1.239 becomes 1.23 and -1.239 becomes -1.23.
        val moneyBigDecimal = this.setScale(
            2,
            RoundingMode.DOWN
        )
        DecimalFormat("###,##0.00").format(moneyBigDecimal)
    } catch (e: Exception) {
        Timber.e("$this=============<<< moneyFormat Exception")
        "0.00"
    }
}

/**
 * 获取小数点后两位的float类型（转成string返回）
 */
fun String.getFloatNoMoreThanTwoDigits(): String {
    try {
        if (this.contains(".")) {
            // Cuts to two digits after the dot without rounding, so "3.14159" becomes "3.14". With
            // fewer than two digits, as in "3.1", the end index passes the length, substring
            // throws and the string is returned unchanged.
            return substring(0, indexOf(".") + 3)
        }
    } catch (_: Exception) {

    }
    return this
}

/**
 * 千分位格式化
 */
fun String.formatBalance(): String {
    if (length == 0) return "0.00"
    if (this.contains(",")) return this
    val stringBuilder = StringBuilder()
    val decimal = indexOf(".")
    val chars = toCharArray()
    val maxLength = if (decimal != -1) decimal else chars.size
    // bv lines the commas up so each group of three ends at the integer part. For "1234567.89",
    // maxLength is 7 and bv is 1, so commas go before indexes 1 and 4, giving "1,234,567.89".
    val bv = maxLength % 3
    for (i in 0 until maxLength) {
        if (i % 3 == bv && i > 0) stringBuilder.append(",")
        stringBuilder.append(chars[i])
    }
    // 保留小数点及小数部分
    stringBuilder.append(this, maxLength, length)
    return stringBuilder.toString()
}

/**
 * 是否为数字
 */
fun String?.isNumericWithDot(): Boolean {
    if (TextUtils.isEmpty(this)) {
        return false
    }
    // Needs digits on both sides of an optional single dot: "12.5" matches, but ".5" and "12." do
    // not.
    val pattern = Pattern.compile("^\\d+(\\.\\d+)?$")
    val matcher = pattern.matcher(this!!)
    return matcher.matches()
}

/**
 * 是否为数字，不包含小数点
 */
fun String?.isNumericWithoutDot(): Boolean {
    // Trimming happens before matching, so " 42 " passes.
    return if(this.isNullOrEmpty()) false else Pattern.matches("^[0-9]+$", this.lowercase().trim())
}
fun String?.RMB() : String {
    return this?.moneyFormat() ?: ""
}
fun String?.USDT(): String {

    // This is the four-decimal counterpart of moneyFormat, so "1234.5" becomes "1,234.5000".
    val usdtformat = DecimalFormat("###,##0.0000")

    if (TextUtils.isEmpty(this)) {
        return "0.0000"
    }
    if (this?.contains(",") == true) return this
    return try {
        when(BigDecimal(this).toDouble()){
            0.0 ->{
                "0.0000"
            }
            else ->{
                val decimalObj = BigDecimal(this)
                val formatStr = usdtformat.format(decimalObj.toDouble())
                formatStr
            }
        }

    } catch (e: Exception) {
        Timber.e("$this=============<<< usdtFormat Exception")
        "0.0000"
    }
}

/**
 * 若为String为null或者空字符串，则返回默认值
 */
fun String?.ifEmpty(defaultValue: String): String {
    return if (this.isNullOrEmpty()) {
        defaultValue
    } else {
        this
    }
}

/**
 * Works through a positive Int from its lowest digit, prepending each part. Zero returns "零", and
 * negatives skip the loop and return "".
 */
fun Int.toChineseNumeral(): String {

    if (this == 0) return "零"

    val units = listOf("", "十", "百", "千")
    val sectionUnits = listOf("", "万", "亿")
    val chineseDigits = listOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")
    val chineseNumeral = StringBuilder()
    var number = this
    var unitIndex = 0
    var previousWasZero = false

    while (number > 0) {
        val digit = number % 10
        // At each four-digit boundary with a non-zero group, the section unit is prepended.
        // previousWasZero is set so that a zero right after the unit is not written.
        if (unitIndex % 4 == 0 && number % 10000 != 0) {
            chineseNumeral.insert(0, sectionUnits[unitIndex / 4])
            previousWasZero = true
        }
        if (digit == 0) {
            // Runs of zeros collapse to one "零" and trailing zeros write none, so 105 gives "一百零五"
            // and 100 gives "一百".
            if (!previousWasZero && chineseNumeral.isNotEmpty()) {
                chineseNumeral.insert(0, "零")
            }
            previousWasZero = true
        } else {
            chineseNumeral.insert(0, units[unitIndex % 4])
            chineseNumeral.insert(0, chineseDigits[digit])
            previousWasZero = false
        }
        number /= 10
        unitIndex++
    }

    // A leading "一十" drops its "一", so 10 gives "十" and 15 gives "十五".
    return if (chineseNumeral.startsWith("一十")) chineseNumeral.substring(1) else chineseNumeral.toString()
}

/**
 * 判断字符串是否为有效的json格式
 */
fun String.isValidJsonGson(): Boolean {
    try {
        if (TextUtils.isEmpty(this.trim())) {
            return false
        }
        // Any parse failure lands in the catch and returns false.
        val element = JsonParser.parseString(this)
        // Lenient parsing reads bare words as strings; JSON strings must be quoted.
        if (element.isJsonPrimitive && element.asJsonPrimitive.isString && !this.trim().startsWith("\"")) {
            return false
        }
        return true
    } catch (e: Exception) {
        return false
    }
}
