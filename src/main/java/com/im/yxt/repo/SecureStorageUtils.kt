/*
 * Holds the app-wide SecureStorage instance and the legacy migration result, both set by init.
 * init must run before getSecureStorage, and before the legacy getters return anything. init gets
 * the singleton, then runs LegacyDataMigration.migrateIfNeeded and caches its result. The legacy
 * token and phone come only from that cached result and are not written into SecureStorage here.
 */
package com.im.yxt.repo

import android.content.Context
import timber.log.Timber

/**
 * 安全存储工具类
 * 使用EncryptedSharedPreferences实现数据加密存储
 * 
 * 包含与老项目的兼容性支持
 * 老项目使用 SharedPreferences("config") 存储 token 和 phone
 */
object SecureStorageUtils {
    
    private var secureStorage: SecureStorage? = null
    private var legacyMigrationResult: LegacyDataMigration.MigrationResult? = null
    
    /**
     * 初始化SecureStorageUtils
     * 同时执行与老项目的数据兼容处理
     */
    fun init(context: Context) {
        try {
            // getInstance only builds the object. Encrypted prefs creation is lazy, so failures
            // there surface in the accessors rather than here.
            secureStorage = SecureStorage.getInstance(context)
        } catch (e: Exception) {
            // 获取失败时重试
            e.printStackTrace()
            try {
                secureStorage = SecureStorage.getInstance(context)
            } catch (e2: Exception) {
                // 如果仍然失败，再次重试
                e2.printStackTrace()
                // This third attempt is not caught, so an exception here leaves init without
                // running the legacy migration.
                secureStorage = SecureStorage.getInstance(context)
            }
        }
        
        // 执行与老项目的数据迁移/兼容处理
        performLegacyMigration(context)
    }
    
    /**
     * 执行与老项目的数据兼容处理
     * 读取老项目 SharedPreferences 中的 token 和 phone
     */
    private fun performLegacyMigration(context: Context) {
        try {
            legacyMigrationResult = LegacyDataMigration.migrateIfNeeded(context)
            // success is true only on the launch that actually reads the old data. On later
            // launches migrateIfNeeded returns nulls, so hasLegacyData is false and the getters
            // return null.
            if (legacyMigrationResult?.success == true) {
                Timber.i("老项目数据迁移成功: token=${legacyMigrationResult?.token?.let { "***" }}..., phone=${legacyMigrationResult?.phone}")
            }
        } catch (e: Exception) {
            Timber.e(e, "老项目数据迁移失败")
        }
    }
    
    /**
     * 获取老项目的 Token
     */
    fun getLegacyToken(): String? = legacyMigrationResult?.token
    
    /**
     * 获取老项目的手机号
     */
    fun getLegacyPhone(): String? = legacyMigrationResult?.phone
    
    /**
     * 检查是否有老项目数据
     */
    fun hasLegacyData(): Boolean = legacyMigrationResult?.success == true
    
    /**
     * 获取SecureStorage实例
     */
    fun getSecureStorage(): SecureStorage {
        return secureStorage ?: throw IllegalStateException("SecureStorageUtils未初始化，请先调用init(context)")
    }
}
