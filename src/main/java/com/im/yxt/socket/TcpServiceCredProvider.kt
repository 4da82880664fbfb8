/*
 * Supplies connection credentials: userId and token are read from DataCenter's login info on every
 * access, falling back to 0 and an empty string, and the remaining values are fixed constants.
 */
package com.im.yxt.socket

import com.im.yxt.datacenter.DataCenter

class TcpServiceCredProvider : CredProvider {
    override val userId: Long get() = DataCenter.loginInfo?.userId?.toLongOrNull() ?: 0
    override val token: String get() = DataCenter.loginInfo?.accessToken ?: ""
    override val md5: String get() = "002"
    override val client: Int get() = 31
    override val tenantId: Int get() = 1
    override val version: Int get() = 233
}
