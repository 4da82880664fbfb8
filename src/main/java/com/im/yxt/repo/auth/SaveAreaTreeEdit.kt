/*
 * Writes area tree JSON into the preferences being edited, under the key areaTreeKeyForUser
 * returns for DataCenter.myUserId.
 */
package com.im.yxt.repo.auth

import androidx.datastore.preferences.core.MutablePreferences

import com.im.yxt.datacenter.DataCenter

/** 在 DataStore 编辑块内写入当前用户的区域树 JSON。 */
private fun MutablePreferences.saveAreaTreeJson(
    self: AuthLocalDataSource,
    json: String,
) {
    this[self.areaTreeKeyForUser(DataCenter.myUserId)] = json
}
