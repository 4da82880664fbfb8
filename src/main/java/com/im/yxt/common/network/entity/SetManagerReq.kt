/*
 * Pairs one group and one user with a single isManager flag. No field has a default.
 */
package com.im.yxt.common.network.entity

data class SetManagerReq(
    val groupId: Long,
    val userId: Long,
    val isManager: Boolean
)
