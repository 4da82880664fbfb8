/*
 * Mutable holder for one platform's settings, with every field null until it is assigned. The
 * nested ServerConfig groups the endpoint addresses and a timeout that stays 0 unless set.
 */
package com.calnovo.site_config

class BwConfig  {
    /** 平台类型标识 */
    var appType: String? = null

    /** 平台名称 */
    var appName: String? = null

    /** 功能配置列表 */
    var features: List<String>? = null

    /** 服务器配置 */
    var server: ServerConfig? = null

    /** 官方网址 */
    var officeWebSite: String? = null

    /** 官方邮箱 */
    var officeEmail: String? = null
    /** 用户协议文档地址 */
    var userProtocol: String? = null
    /** 隐私政策文档地址*/
    var privateProtocol: String? = null

    /**
     * 服务器配置
     */
    class ServerConfig {
        /** 租户名称 */
        var tenantName: String? = null

        /** RESTful接口地址 */
        var url: String? = null

        /** Socket连接地址 */
        var socketUrl: String? = null

        /** 超时时间 */
        var timeout: Int = 0
    }

    /**
     * ServerConfig has no toString override here, so server prints as its class name and hash code
     * rather than its fields.
     */
    override fun toString(): String {
        return (
            "BwConfig("+
                "appType=$appType, "+
                "appName=$appName, "+
                "features=$features, "+
                "server=$server " +
                ", officeWebSite=$officeWebSite, officeEmail=$officeEmail, userProtocol=$userProtocol " +
                "privateProtocol=$privateProtocol"+
                ")"
            )
    }


}
