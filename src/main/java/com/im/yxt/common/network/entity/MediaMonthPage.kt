/*
 * One month's label and count together with that month's MessageBean items.
 */
package com.im.yxt.common.network.entity

data class MediaMonthPage(
    val yearMonth: String,
    val count: Int,
    val items: List<MessageBean>
)
