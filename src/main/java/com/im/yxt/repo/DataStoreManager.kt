package com.im.yxt.repo

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * DataStore管理器
 */
class DataStoreManager(private val context: Context) {
    // 定义 DataStore
    private val Context.mainSiteDataStore: DataStore<Preferences> by preferencesDataStore(name = "main_site_cache")

    /**
     * 获取DataStore实例
     */
    fun getDataStore(): DataStore<Preferences> = context.mainSiteDataStore
}
