/*
 * Exposes user, token, tenant, version, client and md5 as read-only properties.
 */
package com.im.yxt.socket

interface CredProvider {
    val userId: Long
    val token: String
    val tenantId: Int
    val version: Int
    val client: Int
    val md5: String
}
