/*
 * Holds a target id and a count, both defaulting to zero.
 */
package com.im.yxt.common.network.entity

data class ApplyNotReadCountBean(
    val targetId: Long = 0,
    val num: Int = 0,
)
