/*
 * Holds the logged-in session in one process-wide object with plain mutable properties and no
 * synchronization, and recomputes user id, tenant id and server URLs on every read. clear() drops
 * login, user and tenant, but keeps shortCodeMap and areaTree.
 */
package com.im.yxt.datacenter

import com.im.yxt.common.extensions.toLongSF
import com.im.yxt.common.network.entity.AreaTreeBean
import com.im.yxt.common.network.entity.LoginRsp
import com.im.yxt.common.network.entity.TenantInfo
import com.im.yxt.common.network.entity.UserInfoBean

//本地数据缓存
object DataCenter {
    var loginInfo: LoginRsp? = null

    // 【实时状态】当前登录用户的详细信息
    var myUserInfo: UserInfoBean? = null

    // 【实时状态】当前激活的租户详情
    var tenantInfo: TenantInfo? = null

    //字典表：短码到数值的映射
    var shortCodeMap: Map<String, Int> = emptyMap()

    // 地区树缓存
    var areaTree: List<AreaTreeBean> = emptyList()

    // **************** 便捷访问属性 ****************

    val myUserId: Long
        get() = loginInfo?.userId.toLongSF()

    /**
     * Falls back to "1" when there is no tenant or no tenant id.
     */
    val tenantId: String
        get() = tenantInfo?.id?.toString() ?: "1"

    /**
     * A blank website gives null, and a trailing slash is added once: "host" becomes "host/",
     * while "host/" stays as it is.
     */
    val dynamicBaseUrl: String?
        get() = tenantInfo?.website?.takeIf { it.isNotBlank() }
            ?.let { if (it.endsWith("/")) it else "$it/" }

    val dynamicSocketUrl: String?
        get() = tenantInfo?.socketsite?.takeIf { it.isNotBlank() }

    /** 清理当前用户的业务数据（强制下线时） */
    fun clear() {
        loginInfo = null
        myUserInfo = null
        tenantInfo = null
    }
}
