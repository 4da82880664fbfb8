/*
 * Keeps one Room database per account id in a concurrent map, building each one on first request
 * and closing it on demand. A blank or whitespace-only id maps to the shared key "unknown", so all
 * such callers share one file.
 */
package com.im.yxt.database

import android.content.Context
import androidx.room.Room
import java.util.concurrent.ConcurrentHashMap

/**
 * ✅ 全局单例管理
 * - 确保每个账号只创建一次数据库实例
 */
object AppDatabaseProvider {

    /**
     * Keyed by the trimmed id, so " 42 " and "42" share the file app_user_42.db.
     */
    private val cache = ConcurrentHashMap<String, AppDatabase>()

    /**
     * If two threads both miss the cache, each builds an instance, but putIfAbsent makes both
     * return whichever instance was registered first.
     */
    fun get(context: Context, userId: String): AppDatabase {
        val safeId = userId.trim().ifEmpty { "unknown" }

        // 已存在直接返回
        cache[safeId]?.let { return it }

        // 构建数据库实例
        val db = Room.databaseBuilder(
            context.applicationContext,
            AppDatabase::class.java,
            "app_user_${safeId}.db"
        )
            // 数据库升级时自动清空旧表结构
            .fallbackToDestructiveMigration()

            .build()

        // 并发安全注册
        return cache.putIfAbsent(safeId, db) ?: db
    }

    /**
     * 手动关闭指定账号的数据库
     */
    fun close(userId: String) {
        val safeId = userId.trim().ifEmpty { "unknown" }
        // Removing before closing means a later get for this id builds a fresh instance instead of
        // returning the closed one.
        cache.remove(safeId)?.close()
    }

    /**
     * 全部关闭
     */
    fun closeAll() {
        // Every cached instance is closed before the map is emptied.
        for (db in cache.values) db.close()
        cache.clear()
    }
}
