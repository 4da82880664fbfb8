/*
 * Converts an update-check JSON response into an XUpdate UpdateEntity, marking an update as
 * available when UpdateUtils.isNeedUpgrade accepts the server version. Parsing is synchronous
 * because isAsyncParser returns false, and only the String-returning parseJson builds an entity.
 */
package com.im.yxt.ui.dialog.update

import com.im.yxt.common.extensions.orFalse
import com.im.yxt.common.network.entity.VersionData
import com.im.yxt.common.utils.GsonUtils
import com.xuexiang.xupdate.entity.UpdateEntity
import com.xuexiang.xupdate.listener.IUpdateParseCallback
import com.xuexiang.xupdate.proxy.IUpdateParser

class CustomUpdateParser : IUpdateParser {
    override fun parseJson(json: String?): UpdateEntity {
        val data = GsonUtils.get().gson.fromJson(json, VersionData::class.java).data
        if (data != null) {
            val version = data.version.orEmpty()
            val compareUpgrade = UpdateUtils.isNeedUpgrade(version)
            // A null force flag is treated as false, while the version name, release notes and
            // download URL are passed through unchanged.
            return UpdateEntity()
                .setHasUpdate(compareUpgrade)
                .setForce(data.forceUpdate.orFalse())
                .setVersionName(data.version)
                .setUpdateContent(data.description)
                .setDownloadUrl(data.downloadUrl)
        }
        // Without a data payload, a default entity is returned.
        return UpdateEntity()
    }

    override fun parseJson(json: String?, callback: IUpdateParseCallback?) {
    }

    override fun isAsyncParser(): Boolean {
        return false
    }
}
