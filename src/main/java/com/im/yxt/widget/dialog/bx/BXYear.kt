package com.im.yxt.widget.dialog.bx

/**
 * 年数据
 */
internal data class BXYear(
    val text: String,
    val value: Int,
    val index: Int
)
