/*
 * Null-tolerant numeric and string helpers: parsers strip commas through replacee and fall back to
 * zero or a default instead of throwing. Formatters cut decimals with DecimalFormat, and the
 * arithmetic, comparison and collection helpers treat null as zero. Each formatter takes a fresh
 * US-symbol DecimalFormat from getDecimalFormat and sets its own pattern and rounding mode. No
 * state is shared, so the calls have no required order.
 */
package com.im.yxt.common.extensions

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.im.yxt.common.utils.BigDecimalUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import timber.log.Timber

fun Int?.orZero() = this ?: 0
fun Long?.orZero() = this ?: 0L
fun Float?.orZero() = this ?: 0F
fun Double?.orZero() = this ?: 0.0
fun Boolean?.orFalse() = this ?: false
fun Boolean?.orTrue() = this ?: true

fun Number.keep(pointLength: Int = 2, pointLocale: Locale = Locale.ENGLISH): String {
    return this.toString().keep(pointLength, pointLocale)
}

/**
 * 截取有效位数
 * @param pointLength 有效位数
 * @param pointLocale 小数点符号所用的 Locale
 */
fun String?.keep(pointLength: Int = 2, pointLocale: Locale = Locale.ENGLISH): String {
    // Null or empty input formats zero at the same length, e.g. "0.00".
    if (this.isNullOrEmpty()) {
        return 0.keep(pointLength, pointLocale)
    }
    val bigDecimal = try {
        BigDecimal(this)
    } catch (e: NumberFormatException) {
        e.printStackTrace()
        // Unparsable text is returned unchanged, and that includes "1,234", since commas are not
        // stripped here.
        return this
    }
    var num = pointLength
    if (pointLength < 0) {
        num = 0
    }
    // Negative lengths clamp to 0, and toInt then truncates toward zero, so "-2.7" gives "-2".
    if (num == 0) {
        return bigDecimal.toInt().toString()
    }
    // The pattern "0." followed by num zeros pads to exactly num decimals: with num 3, "1.5"
    // becomes "1.500".
    val pointC = StringBuilder("0.")
    for (i in 0 until num) {
        pointC.append("0")
    }
    val decimal = DecimalFormat(pointC.toString(), DecimalFormatSymbols.getInstance(pointLocale))

    // FLOOR rounds toward negative infinity: "1.239" gives "1.23", but "-1.231" gives "-1.24".
    decimal.roundingMode = RoundingMode.FLOOR
    decimal.isParseBigDecimal = true
    return decimal.format(bigDecimal.toDouble())
}

fun String?.keepForBig(pointLength: Int = 2): String {
    if (this.isNullOrEmpty()) {
        return 0.keep(pointLength)
    }
    val bigDecimal = try {
        BigDecimal(this)
    } catch (e: NumberFormatException) {
        e.printStackTrace()
        return this
    }
    // DOWN truncates toward zero, so unlike keep, "-1.239" gives "-1.23", and the result has no
    // grouping.
    return bigDecimal.setScale(pointLength, RoundingMode.DOWN).toString()
}

/**
 * 截取保留小数点后位数(默认两位)
 */
fun String?.keepDefaultTwo(): String {
    if (this.isNullOrEmpty()) {
        return 0.keep(2)
    }
    // If the input has more than two decimals, all of them are kept; otherwise two are shown:
    // "1.2345" stays as it is, "1.5" becomes "1.50" and "7" becomes "7.00".
    if (!this.contains(".")) {
        return this.keep()
    }
    val left: Int = split(".")[1].length
    return if (left > 1) this.keep(left) else this.keep()
}

/**
 * 为 null 时返回 0
 */
fun Number?.safe(): Number {
    return this ?: 0
}

fun Int?.safe(): Int {
    return this ?: 0
}

fun Int?.safeDefault(defaultValue: Int = 0): Int = this ?: defaultValue



fun keepTwo(float: Number): String {
    val value = float.toDouble()
    return value.keepTwo()
}

fun MutableLiveData<String>?.toDouble(): Double {
    return try {
        // A null LiveData or value makes parseDouble throw, which is caught as 0.0; commas are not
        // stripped, so "1,000" also gives 0.0.
        java.lang.Double.parseDouble(this?.value?.toString())
    } catch (e: Exception) {
        0.0
    }
}

/**
 * 去掉千分位逗号后转换, 失败时返回 0.0
 */
fun String?.toDouble(): Double {
    try {
        // Null becomes "", which fails to parse and is logged; "1,234.5" gives 1234.5.
        return java.lang.Double.parseDouble(this?.replacee(",", "") ?: "")
    } catch (e: Exception) {
        Timber.e(e)
        return 0.0
    }
}

private fun Any?.toLongSafe(): Long {
    return when (this) {
        is Long -> this
        is Int -> this.toLong()
        is String -> toLongOrNull() ?: 0L  // 空字符串或非法格式返回0
        else -> 0L  // null 或其他类型返回0
    }
}

fun String?.toLongSF(): Long {
    return try {
        // There is no trimming, and parseLong rejects both " 5" and "1.5", so each gives 0.
        java.lang.Long.parseLong(this?.replacee(",","") ?: "")
    } catch (e: Exception) {
        0
    }
}

fun String?.toDoubleSF(defaultValue: Double = 0.0): Double {
    return try {
        val value = this?.replacee(",","")
            ?.trim()
            ?.replaceAllSpace()
            .orEmpty()

        // Only an empty cleaned value yields defaultValue; text that fails to parse yields 0.0
        // whatever defaultValue is.
        if (value.isEmpty()) defaultValue else java.lang.Double.parseDouble(value)
    } catch (e: Exception) {
        0.0
    }
}

fun String?.toLongSF(defaultValue: Long = 0): Long {
    return try {
        val value = this?.replacee(",","")
            ?.trim()
            ?.replaceAllSpace()
            .orEmpty()

        // In the same way, "1.5" fails parseLong and yields 0, not defaultValue.
        if (value.isEmpty()) defaultValue else java.lang.Long.parseLong(value)
    } catch (e: Exception) {
        0
    }
}

fun String?.toBigSF(defaultValue: BigDecimal = BigDecimal("0")): BigDecimal {
    return try {
        val value = this?.replacee(",","")
            ?.trim()
            ?.replaceAllSpace()
            .orEmpty()

        if (value.isEmpty()) defaultValue else BigDecimal(value)
    } catch (e: Exception) {
        BigDecimal("0")
    }
}
fun BigDecimal?.toCompareToZERO(): Int {
    return try {
        // Only values strictly above zero give 1; zero, negatives and null (whose !! throws and is
        // caught) all give -1.
        if (this!!.compareTo(BigDecimal.ZERO) == 1) 1 else -1
    } catch (e: Exception) {
        -1
    }
}




fun String?.toFloatSF(defaultValue: Float = 0f): Float {
    return try {
        // Here any failure, null included, returns defaultValue.
        java.lang.Float.parseFloat(this?.replacee(",","") ?: "")
    } catch (e: Exception) {
        defaultValue
    }
}

fun Int?.divSF(num: Int?): Int {
    // Integer division truncates: 7 over 2 is 3 and -7 over 2 is -3; a null operand or a zero
    // divisor gives 0 instead of throwing.
    return if (num == null || num == 0|| this == null) 0 else (this / num)
}

fun Int?.modSF(num: Int?): Int {
    return if (num == null || num == 0|| this == null) 0 else (this % num)
}

fun Double?.divSF(num: Double?): Double {
    return if (num == null || num == 0.0|| this == null) 0.0 else (BigDecimalUtils.div(this, num))
}
fun Double?.divSF2(num: Double?): Double {
    return if (num == null || num == 0.0|| this == null){
        0.0
    }else{
        div(this, num, 10)
    }

}
fun div(v1: Double, v2: Double, scale: Int): Double {
    if (scale < 0) {
        throw IllegalArgumentException("保留的小数位数必须大于零")
    }
    // Going through toString makes BigDecimal read the double's short decimal text, so 0.1 is
    // exactly 0.1.
    val b1 = BigDecimal(v1.toString())
    val b2 = BigDecimal(v2.toString())
    // Rounds HALF_UP at the given scale: 1.0 over 3.0 at scale 10 is 0.3333333333; a zero divisor
    // makes divide throw.
    return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toDouble()
}

fun Double?.mulSF(num: Double?): Double {
    return BigDecimalUtils.mul(this.safe().toDouble(), num.safe().toDouble())
}


fun Float?.addSF(num: Float?): Float {
    return this.safe().toFloat() + num.safe().toFloat()
}

fun Float?.subSF(num: Float?): Float {
    // A null receiver counts as 0, so null.subSF(2f) is -2f.
    return (this?.let { (this - num.safe().toFloat()) } ?: (0 - num.safe().toFloat()))
}

fun Float?.mulSF(num: Float?): Float {
    return this.safe().toFloat() * num.safe().toFloat()
}

/**
 * These helpers compare null as 0, so null.gt(-1) is true and null.ne(0) is false.
 */
fun Int?.gt(num: Int?): Boolean{
    return this.safe() > num.safe()
}

fun Int?.lt(num: Int?): Boolean{
    return this.safe() < num.safe()
}

fun Int?.ge(num: Int?): Boolean{
    return this.safe() >= num.safe()
}

fun Int?.le(num: Int?): Boolean{
    return this.safe() <= num.safe()
}

fun Int?.ne(num: Int?): Boolean{
    return this.safe() != num.safe()
}

fun Int?.add(num: Int?): Int{
    return this.safe() + num.safe()
}

fun Double?.`in`(min: Int?, max: Int?): Boolean {
    // The range is inclusive at both ends and treats nulls as 0: 5.0 is in 1 to 5, and a min above
    // max always fails.
    return this.orZero().compareTo(min.orZero()) >= 0 && this.orZero().compareTo(max.orZero()) <= 0
}

fun Double?.`in`(min: Double?, max: Double?): Boolean {
    return this.orZero().compareTo(min.orZero()) >= 0 && this.orZero().compareTo(max.orZero()) <= 0
}


fun String?.replacee(target: String, news: String): String {
    // Null becomes "", so chained cleaning never meets null.
    return this?.replace(target, news) ?: ""
}


fun Double.keepThree(): String = try {
    getDecimalFormat().let {
        // This pattern has no grouping, so 1234.5678 gives "1234.567"; the fallback uses the
        // default locale and rounds half up.
        it.applyPattern("0.000")
        it.roundingMode = RoundingMode.FLOOR
        it.format(this)
    }
} catch (e: Exception) {
    Timber.e(e)
    String.format("%.3f", this)
}
fun <E> Collection<E>?.subSF(count: Int) : Int {
    // Size 3 less 5 floors at 0, and null also gives 0.
    if(this == null || this.size <= count) return 0
    return this.size - count
}

fun <E> Collection<E>?.mulSF(count: Int) : Int {
    // A null collection returns count itself, not 0.
    if(this == null) return count
    return this.size * count
}

fun <E> Collection<E>?.div(count: Int) : Int {
    // A zero count returns the size without dividing; size 7 over 2 gives 3.
    if(count == 0) return this?.size ?: 0
    if(this == null) return count
    return this.size / count
}

fun getDecimalFormat(): DecimalFormat {
    // A new instance is built on each call, so one caller's applyPattern and rounding settings
    // never reach another; US symbols keep '.' whatever the device locale.
    val symbols = DecimalFormatSymbols(Locale.US).apply {
        decimalSeparator = '.'  // 小数点用点
        groupingSeparator = ','  // 千分位用逗号
    }
    return DecimalFormat("#,##0.00", symbols)
}

fun Double.keepTwo(): String = try {
    getDecimalFormat().let {
        it.applyPattern("0.00")
        // 2.999 gives "2.99", and -0.001 floors to "-0.01".
        it.roundingMode = RoundingMode.FLOOR
        it.format(this)
    }
} catch (e: Exception) {
    Timber.e(e)
    String.format("%.2f", this)
}


fun Double.keepNum(format: String): String{
    var format_new = format
    // An empty pattern becomes "0.00", and a pattern without "." gets ".00" appended, so "#,##0"
    // becomes "#,##0.00"; the fallback counts the decimals after the first ".".
    if (TextUtils.isEmpty(format)){
        format_new = "0.00"
    }
    if (!format_new.contains(".")){
        format_new += ".00"
    }

    return try {
        getDecimalFormat().let {
            it.applyPattern(format_new)
            it.roundingMode = RoundingMode.FLOOR
            it.format(this)
        }
    } catch (e: Exception) {
        Timber.e(e)
        String.format("%.${format_new.split(".")[1].length}f", this)
    }
}

fun Double.keepTwoAdd(): String = try {
    getDecimalFormat().let {
        it.applyPattern("0.00")
        it.roundingMode = RoundingMode.FLOOR
        // The sign tests the raw value, so 0.001 gives "+0.00" while 0.0 gives "0.00".
        if (this > 0) "+" + it.format(this) else it.format(this)
    }
} catch (e: Exception) {
    Timber.e(e)
    if (this > 0) "+" + String.format("%.2f", this) else String.format("%.2f", this)
}

fun Double.keepNumAdd(format: String): String {
    var format_new = format
    if (TextUtils.isEmpty(format)) {
        format_new = "0.00"
    }
    if (!format_new.contains(".")) {
        format_new += ".00"
    }

    return try {
        getDecimalFormat().let {
            it.applyPattern(format_new)
            it.roundingMode = RoundingMode.FLOOR
            if (this > 0) "+" + it.format(this) else it.format(this)
        }
    } catch (e: Exception) {
        Timber.e(e)
        if (this > 0) "+" + String.format("%.${format_new.split(".")[1].length}f", this) else String.format("%.${format_new.split(".")[1].length}f", this)
    }
}

fun String?.eq(param: String?) : Boolean {
    return TextUtils.equals(this, param)
}

fun Boolean.go(block: () -> Unit): Boolean {
    if(this) {
        block()
    }
    // Returning the receiver lets flag.go { }.other { } run exactly one of the two blocks.
    return this
}

fun Boolean.other(block: () -> Unit): Boolean {
    if(!this) {
        block()
    }
    return this
}

fun Boolean.and(block: () -> Boolean): Boolean {
    // The block runs only when needed: for and when the receiver is true, for or when it is false.
    return this && block()
}

fun Boolean.or(block: () -> Boolean): Boolean {
    return this || block()
}

fun String?.uneq(param: String?) : Boolean {
    return !TextUtils.equals(this, param)
}

fun String?.subStart(position: Int) : String {
    try {
        var result = this?.substring(0, position) ?: ""
        // Only one leading "0" is dropped: "0912".subStart(2) gives "9" and "0012".subStart(3)
        // gives "01"; an out-of-range position is logged and the whole string is returned.
        if(result.startsWith("0")) {
            result = result.substring(1)
        }
        return result
    }catch (e : Exception){
        Timber.e(e)
        return this ?: ""
    }
}

fun String?.subEnd(position: Int) : String {
    try {
        // Takes the last position characters: "1205".subEnd(2) gives "5".
        var result = this?.substring(this.length - position, this.length) ?: ""
        if(result.startsWith("0")) {
            result = result.substring(1)
        }
        return result
    }catch (e : Exception){
        Timber.e(e)
        return this ?: ""
    }
}

fun String?.contained(param: List<String>) : Boolean {
    return param.contains(this)
}
fun String?.containses(vararg param: String) : Boolean {
    for(item in param){
        // A null receiver or an empty list gives false; an empty item matches any non-null string.
        if(this?.contains(item) == true) return true
    }
    return false
}

fun String?.containses(param: List<String>) : Boolean {
    for(item in param){
        if(this?.contains(item) == true) return true
    }
    return false
}
/**
 * 在转化失败时返回默认值
 */
fun String?.toDouble(defaultValue: Double = 0.0): Double {
    return try {
        val value = this?.replacee(",", "")
            ?.trim()
            ?.replaceAllSpace()
            .orEmpty()

        if (value.isEmpty()) defaultValue else java.lang.Double.parseDouble(value)
    } catch (e: Exception) {
        Timber.e(e)
        defaultValue
    }
}

fun String?.toIntSF(defaultValue: Int = 0): Int {
    return try {
        val value = this?.replacee(",", "")
            ?.trim()
            ?.replaceAllSpace()
            .orEmpty()

        if (value.isEmpty()) {
            defaultValue
        } else {
            // The value is parsed as a double, then truncated toward zero: "3.9" gives 3, "-3.9"
            // gives -3 and "1e3" gives 1000; overflow saturates at the Int bounds.
            java.lang.Double.parseDouble(value).toInt()
        }
    } catch (e: Exception) {
        defaultValue
    }
}

fun Int?.isNullOrzero(): Boolean = this == null || this == 0

fun Double.keepTwoUP(): String = try {
    // The formatting uses US symbols whatever the default locale is.
    getDecimalFormat().let {
        it.applyPattern("0.00")
        // HALF_UP rounds 1.125 to "1.13", where keepTwo gives "1.12".
        it.roundingMode = RoundingMode.HALF_UP
        it.format(this)
    }
} catch (e: Exception) {
    Timber.e(e)
    String.format(Locale.CHINA, "%.2f", this)
}


fun Double.round(decimals: Int): String {
    // Uses the default locale, so the separator may be a comma; rounding is half up, so
    // 2.5.round(0) is "3".
    return "%.${decimals}f".format(this)
}

/**
 * 按 block 返回的键分组, 键按首次出现的顺序排列; 为空时返回 null
 */
fun <T> Iterable<T>?.toMapValueList(block: (T) -> Keys): LinkedHashMap<Keys, ArrayList<T>>? {
    if (this?.count().orZero() > 0) {
        val result = LinkedHashMap<Keys, ArrayList<T>>()
        // Groups match by the key's toString, so two Keys with equal text share one list, and
        // result keeps the first Keys seen.
        val map = hashMapOf<String, ArrayList<T>>()
        this?.forEach { t ->
            val key = block.invoke(t).toString()
            if (!map.containsKey(key)) {
                map[key] = ArrayList()
                // result and map share this list, so the add below fills both; block runs a second
                // time here for each group's first element.
                result[block.invoke(t)] = map[key]!!
            }
            map[key]?.add(t)
        }
        return result
    }
    return null
}
