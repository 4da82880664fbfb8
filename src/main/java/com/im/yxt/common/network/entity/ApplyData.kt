/*
 * Pairs a list of ApplyBean entries with an integer total; both are required.
 */
package com.im.yxt.common.network.entity

data class ApplyData(
    val list: List<ApplyBean>,
    val total: Int
)
