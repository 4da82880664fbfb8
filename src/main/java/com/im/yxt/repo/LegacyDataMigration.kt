/*
 * Reads a token and a phone number once from the older app's plain SharedPreferences file, guarded
 * by a boolean flag kept in a separate prefs file, and hands them to the caller instead of storing
 * them itself. migrateIfNeeded checks the flag, reads both keys, and sets the flag on every path
 * past that check (no data, data found, or an exception). A second call therefore returns an empty
 * failed result even if the caller never saved the values. getLegacyToken and getLegacyPhone read
 * the old keys directly and ignore the flag, resetMigrationStatus clears the flag so the next
 * migrateIfNeeded reads again, and clearLegacyData removes only the two old keys.
 */
package com.im.yxt.repo

import android.content.Context
import timber.log.Timber

/**
 * 与老项目兼容的数据迁移工具
 * 
 * 老项目使用的 SharedPreferences 存储方式：
 * - SharedPreferences name: "config"
 * - key: "token" (String)
 * - key: "phone" (String)
 * 
 * 新项目可以通过此工具读取老项目的数据
 */
object LegacyDataMigration {
    
    private const val TAG = "LegacyDataMigration"
    
    // 老项目 SharedPreferences 的名称和 Key
    private const val LEGACY_PREFS_NAME = "config"
    private const val LEGACY_KEY_TOKEN = "token"
    private const val LEGACY_KEY_PHONE = "phone"
    
    // 迁移状态存储
    private const val MIGRATION_PREFS_NAME = "migration_status"
    private const val KEY_LEGACY_MIGRATION_DONE = "legacy_migration_done"
    
    /**
     * 迁移结果数据类
     */
    data class MigrationResult(
        val token: String?,
        val phone: String?,
        val success: Boolean
    )
    
    /**
     * 检查并执行老项目数据迁移
     * 
     * 老项目存储在普通的 SharedPreferences 中，
     * 此方法会从老项目读取数据，返回后可由调用方存入新的加密存储。
     * 
     * @param context 应用上下文
     * @return MigrationResult 包含迁移到的 token 和 phone
     */
    fun migrateIfNeeded(context: Context): MigrationResult {
        // 检查是否已经迁移过
        if (isMigrationDone(context)) {
            Timber.d("$TAG: 已完成过迁移，跳过")
            // Same shape as the no-data result, so a caller cannot tell an earlier migration from
            // an empty old store.
            return MigrationResult(null, null, false)
        }
        
        try {
            // 读取老项目的 SharedPreferences
            val legacyPrefs = context.getSharedPreferences(LEGACY_PREFS_NAME, Context.MODE_PRIVATE)
            
            val legacyToken = legacyPrefs.getString(LEGACY_KEY_TOKEN, null)
            val legacyPhone = legacyPrefs.getString(LEGACY_KEY_PHONE, null)
            
            // The token prints as "***..." when present and "null..." when absent, so its value is
            // not logged.
            Timber.d("$TAG: 读取老项目数据 - token: ${legacyToken?.let { "***" }}..., phone: $legacyPhone")
            
            // 检查是否有有效数据
            if (legacyToken.isNullOrEmpty() && legacyPhone.isNullOrEmpty()) {
                Timber.d("$TAG: 老项目无数据，无需迁移")
                markMigrationDone(context)
                return MigrationResult(null, null, false)
            }
            
            // 标记迁移已完成（数据已读取，交由调用方存储）
            Timber.i("$TAG: 发现老项目数据，准备迁移")
            // The flag is set before the values reach the caller, so if the caller fails to store
            // them, later calls will not return them again until resetMigrationStatus is called.
            markMigrationDone(context)
            
            return MigrationResult(legacyToken, legacyPhone, true)
            
        } catch (e: Exception) {
            Timber.e(e, "$TAG: 迁移过程出错")
            // A read error also sets the flag, so the failure is not retried on later launches.
            markMigrationDone(context)
            return MigrationResult(null, null, false)
        }
    }
    
    /**
     * 直接读取老项目的 Token
     */
    fun getLegacyToken(context: Context): String? {
        return try {
            val legacyPrefs = context.getSharedPreferences(LEGACY_PREFS_NAME, Context.MODE_PRIVATE)
            legacyPrefs.getString(LEGACY_KEY_TOKEN, null)
        } catch (e: Exception) {
            Timber.e(e, "$TAG: 读取老项目 Token 出错")
            null
        }
    }
    
    /**
     * 直接读取老项目的手机号
     */
    fun getLegacyPhone(context: Context): String? {
        return try {
            val legacyPrefs = context.getSharedPreferences(LEGACY_PREFS_NAME, Context.MODE_PRIVATE)
            legacyPrefs.getString(LEGACY_KEY_PHONE, null)
        } catch (e: Exception) {
            Timber.e(e, "$TAG: 读取老项目手机号出错")
            null
        }
    }
    
    /**
     * 检查迁移是否已完成
     */
    private fun isMigrationDone(context: Context): Boolean {
        val prefs = context.getSharedPreferences(MIGRATION_PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getBoolean(KEY_LEGACY_MIGRATION_DONE, false)
    }
    
    /**
     * 标记迁移已完成
     */
    private fun markMigrationDone(context: Context) {
        val prefs = context.getSharedPreferences(MIGRATION_PREFS_NAME, Context.MODE_PRIVATE)
        // apply() writes to disk asynchronously but updates the in-memory prefs at once, so
        // isMigrationDone in the same process sees true immediately.
        prefs.edit().putBoolean(KEY_LEGACY_MIGRATION_DONE, true).apply()
        Timber.d("$TAG: 已标记迁移完成")
    }
    
    /**
     * 重置迁移状态
     */
    fun resetMigrationStatus(context: Context) {
        val prefs = context.getSharedPreferences(MIGRATION_PREFS_NAME, Context.MODE_PRIVATE)
        prefs.edit().remove(KEY_LEGACY_MIGRATION_DONE).apply()
        Timber.d("$TAG: 已重置迁移状态")
    }
    
    /**
     * 清理老项目数据
     */
    fun clearLegacyData(context: Context) {
        try {
            val legacyPrefs = context.getSharedPreferences(LEGACY_PREFS_NAME, Context.MODE_PRIVATE)
            legacyPrefs.edit()
                .remove(LEGACY_KEY_TOKEN)
                .remove(LEGACY_KEY_PHONE)
                .apply()
            Timber.d("$TAG: 已清理老项目数据")
        } catch (e: Exception) {
            Timber.e(e, "$TAG: 清理老项目数据出错")
        }
    }
}
