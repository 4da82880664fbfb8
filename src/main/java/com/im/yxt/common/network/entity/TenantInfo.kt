/*
 * Holds tenant details parsed from a response. Only id and status are non-null, defaulting to 0,
 * and both times stay unparsed strings.
 */
package com.im.yxt.common.network.entity

data class TenantInfo(
        val id: Long = 0,
        val name: String? = null,
        val contactName: String? = null,
        val contactMobile: String? = null,
        val status: Int = 0,
        val website: String? = null,
        val socketsite: String? = null,
        val packageId: Long? = null,
        val expireTime: String? = null,
        val accountCount: Int? = null,
        val createTime: String? = null
)
