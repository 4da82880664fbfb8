/*
 * Holds year, month and day unit labels, with English words as defaults.
 */
package com.im.yxt.widget.dialog.bx

open class BaseLange(
    val year: String = "year",
    val month: String = "month",
    val day: String = "day"
)
