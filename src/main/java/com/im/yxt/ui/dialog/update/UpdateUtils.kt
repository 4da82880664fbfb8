/*
 * Decides whether an update is needed by comparing dotted version strings, and starts an XUpdate
 * check against the configured server. checkUpgrade records whether the check is automatic or
 * manual, and isNeedUpgrade reads that mode to decide whether to toast that no update exists, so
 * the mode comes from the latest checkUpgrade call.
 */
package com.im.yxt.ui.dialog.update

import com.hjq.toast.Toaster
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.xuexiang.xupdate.XUpdate
import com.calnovo.site_config.SiteManager

object UpdateUtils {

    /**
     * Starts as AUTO, so before any checkUpgrade call no toast is shown.
     */
    private var fetchType: FetchType = FetchType.AUTO



    /**
     *
     * 版本号比较：0代表相等，1代表localVersion大于serverVersion，-1代表localVersion小于serverVersion
     */
    fun compareVersion(localVersion: String, serverVersion: String): Int {
        // Segments are compared as numbers: v2.3.10 against 2.3.9 gives 1, because 10 > 9, even
        // though the string 10 sorts before 9.
        val v1 = localVersion.removePrefix("v").split(".")
        val v2 = serverVersion.removePrefix("v").split(".")
        val maxLength = maxOf(v1.size, v2.size)
        for (i in 0 until maxLength) {
            // Missing or non-numeric segments count as 0, so 2.3 equals 2.3.0 and 2.3.beta equals
            // 2.3.0.
            val num1 = v1.getOrNull(i)?.toIntOrNull() ?: 0
            val num2 = v2.getOrNull(i)?.toIntOrNull() ?: 0
            if (num1 < num2) return -1
            if (num1 > num2) return 1
        }
        return 0
    }

    fun isNeedUpgrade(serverVersion: String): Boolean {
        // True only when the server version is strictly greater than 2.3.3; an equal or lower
        // server version means no upgrade.
        val isNeed = compareVersion("2.3.3", serverVersion) == -1
        // Only a manual check tells the user they are already up to date.
        if (!isNeed && fetchType == FetchType.Manual) {
            Toaster.show("“当前已是最新版本”")
        }
        return isNeed
    }


    fun checkUpgrade(type: FetchType) {
        fetchType = type
        val rawBaseUrl = SiteManager.bwConfig.server?.url
        val baseUrl = rawBaseUrl?.trimEnd('/') ?: return

        val updateUrl = "$baseUrl/app-api/implatform/system/getSystemVersion"

        // If no activity is held or its reference has been cleared, no update check runs.
        NavigationFragmentUtils.mActivity?.get()?.let {
            XUpdate.newBuild(it)
                .updateUrl(updateUrl)
                .isAutoMode(false)
                .update()
        }
    }

    enum class FetchType() {
        AUTO, Manual
    }
}
