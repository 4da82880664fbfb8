/*
 * Joins a vararg list of strings into one key.
 */
package com.im.yxt.common.extensions

/**
 * 拟合 key
 */
class Keys constructor(vararg params: String) {
    var value: ArrayList<String> = ArrayList()

    init {
        params.forEach {
            value.add(it)
        }
    }

    /**
     * There is no separator, so Keys("ab","c") and Keys("a","bc") both give "abc".
     */
    override fun toString(): String {
        val string = StringBuilder()
        value.forEach {
            string.append(it)
        }
        return string.toString()
    }
}
