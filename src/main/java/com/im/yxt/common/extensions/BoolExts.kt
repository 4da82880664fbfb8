package com.im.yxt.common.extensions

/**
 * boolean 转 int
 */
fun Boolean.toInt(): Int {
    // true maps to 1, false maps to 0.
    return if (this)
        1
    else
        0
}
