/*
 * Pairs a list of BlackListBean entries with an integer total; both are required.
 */
package com.im.yxt.common.network.entity

data class BlackListData(
    val list: List<BlackListBean>,
    val total: Int
)
