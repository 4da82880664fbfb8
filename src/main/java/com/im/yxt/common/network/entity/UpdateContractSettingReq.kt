/*
 * Carries setting values; id and userId default to null, while the other four fields must be
 * given.
 */
package com.im.yxt.common.network.entity

data class UpdateContractSettingReq(
    val id: Long? = null,
    val userId: Long? = null,
    val successRemind: Boolean,
    val groupDnd: Boolean,
    val validDuration: Int,
    val userCount: Int
)
