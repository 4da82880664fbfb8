/*
 * Swaps a null byte array for an empty one.
 */
package com.im.yxt.common.extensions

fun ByteArray?.orEmpty(): ByteArray {
    return this ?: ByteArray(0)
}
