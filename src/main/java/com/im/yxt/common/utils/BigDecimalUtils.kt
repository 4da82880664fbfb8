package com.im.yxt.common.utils

import java.math.BigDecimal
import java.math.RoundingMode

object BigDecimalUtils {

    /**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return The sum of [v1] and [v2]
     */
    fun add(v1: Double, v2: Double): Double {
        // Double.toString gives the shortest decimal form, so add(0.1, 0.2) returns 0.3.
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        return b1.add(b2).toDouble()
    }

    /**
     * 提供精确的加法运算。
     *
     * @param v1    被加数
     * @param v2    加数
     * @param scale 小数点后保留几位
     * @return The sum of [v1] and [v2]
     */
    fun add(v1: String, v2: String, scale: Int): String {
        // A negative scale returns "" instead of throwing. Input that is not a number still throws
        // NumberFormatException.
        if (scale < 0) return ""
        // HALF_UP rounding: add("1.005", "0", 2) returns "1.01".
        return BigDecimal(v1)
            .add(BigDecimal(v2))
            .setScale(scale, RoundingMode.HALF_UP)
            .toString()
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return The difference of two inputs
     */
    fun sub(v1: Double, v2: Double): Double {
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        return b1.subtract(b2).toDouble()
    }


    /**
     * 提供精确的减法运算。
     *
     * @param v1    被减数
     * @param v2    减数
     * @param scale 小数点后保留几位
     * @return The difference of two inputs
     */
    fun sub(v1: String, v2: String, scale: Int, roundingMode: RoundingMode? = null): String {
        if (scale < 0) return ""
        return BigDecimal(v1)
            .subtract(BigDecimal(v2))
            .setScale(scale, roundingMode ?: RoundingMode.HALF_UP)
            .toString()
    }

    /**
     * 提供精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return The product of the two numbers
     */
    fun mul(v1: Double, v2: Double): Double {
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        return b1.multiply(b2).toDouble()
    }

    /**
     * 提供精确的乘法运算。
     *
     * @param v1    被乘数
     * @param v2    乘数
     * @param scale 小数点后保留几位
     * @return The product of the two numbers
     */
    fun mul(v1: String, v2: String, scale: Int): String {
        if (scale < 0) return ""
        return BigDecimal(v1)
            .multiply(BigDecimal(v2))
            .setScale(scale, RoundingMode.HALF_UP)
            .toString()
    }

    /**
     * 提供精确的乘法运算。
     *
     * @param v1    被乘数
     * @param v2    乘数
     * @param scale 小数点后保留几位
     * @return The product of the two numbers
     */
    fun mul(v1: String, v2: String, scale: Int, roundingMode: RoundingMode): String {
        if (scale < 0) return ""
        return BigDecimal(v1)
            .multiply(BigDecimal(v2))
            .setScale(scale, roundingMode)
            .toString()
    }


    /**
     * Scale used by div(Double, Double), e.g. 1.0 / 3.0 gives 0.3333333333.
     */
    const val DEF_DIV_SCALE = 10

    /**
     * 提供(相对)精确的除法运算。当发生除不尽的情况时, 精确到小数点以后10位，以后的数字四舍五入。
     *
     * @param v1 被除数
     * @param v2 除数
     * @return The quotient of the two inputs
     */
    fun div(v1: Double, v2: Double): Double {
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        // A zero divisor returns -0.0 instead of throwing ArithmeticException.
        if (b2.signum() == 0)  return -0.0
        return b1.divide(b2, DEF_DIV_SCALE, RoundingMode.HALF_UP).toDouble()
    }


    /**
     * 提供(相对)精确的除法运算。
     *
     * @param v1           被除数
     * @param v2           除数
     * @param scale        表示表示需要精确到小数点以后几位。
     * @param roundingMode 舍入模式，默认四舍五入
     * @return The quotient of the two inputs
     */
    fun div(v1: Double, v2: Double, scale: Int, roundingMode: RoundingMode? = null): Double {
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        if (b2.signum() == 0)  return -0.0
        return b1.divide(b2, scale, roundingMode ?: RoundingMode.HALF_UP).toDouble()
    }


    /**
     * 提供(相对)精确的除法运算。
     *
     * @param v1           被除数
     * @param v2           除数
     * @param scale        表示表示需要精确到小数点以后几位。
     * @param roundingMode 舍入模式，默认四舍五入
     * @return The quotient of the two inputs
     */
    fun div(v1: String, v2: String, scale: Int, roundingMode: RoundingMode? = null): String {
        // Empty input returns "" before parsing.
        if (scale < 0 || v1.isEmpty() || v2.isEmpty()) return ""
        val b1 = BigDecimal(v1)
        val b2 = BigDecimal(v2)
        // A zero divisor returns this text, not a number.
        if (b2.signum() == 0) return "Division by zero"
        return b1.divide(b2, scale, roundingMode ?: RoundingMode.HALF_UP).toString()
    }

    /**
     * 提供精确的小数位四舍五入处理。
     *
     * @param v     需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return The rounded result of the input
     */
    fun round(v: String, scale: Int): String {
        if (scale < 0) return ""
        return BigDecimal(v)
            .setScale(scale, RoundingMode.HALF_UP)
            .toString()
    }

    /**
     * 提供余数（精确的余数）。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 小数点后保留几位
     * @return The remainder of the integer division operation
     */
    fun remainder(v1: String, v2: String, scale: Int): String {
        // The sign follows v1: remainder("-7", "3", 0) returns "-1".
        if (scale < 0) return ""
        return BigDecimal(v1)
            .remainder(BigDecimal(v2))
            .setScale(scale, RoundingMode.HALF_UP)
            .toString()
    }

    /**
     * 比较大小
     *
     * @param v1 被比较数
     * @param v2 比较数
     * @return [v1] 大于 [v2] 则返回true，否则false
     */
    fun compare(v1: String, v2: String):Boolean {
        // compareTo ignores scale, so "2.0" against "2.00" returns false.
        return BigDecimal(v1).compareTo(BigDecimal(v2))>0
    }

}
