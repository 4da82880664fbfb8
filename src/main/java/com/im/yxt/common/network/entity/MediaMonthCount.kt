/*
 * Pairs a year-month label with its count of items.
 */
package com.im.yxt.common.network.entity

data class MediaMonthCount(
    val yearMonth: String,
    val count: Int
)
