/*
 * Pairs a list of TopicBean entries with a separate Long total value.
 */
package com.im.yxt.common.network.entity

data class TopicData(
    val list: List<TopicBean>,
    val total: Long
)
