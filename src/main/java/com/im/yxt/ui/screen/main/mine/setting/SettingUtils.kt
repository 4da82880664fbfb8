/*
 * Clears the app's internal cache, internal files and external cache directories on the IO
 * dispatcher. It returns true only when every directory that is present was deleted.
 */
package com.im.yxt.ui.screen.main.mine.setting

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SettingUtils {
    /**
     * 清空App缓存和文件
     */
    suspend fun clearAppStorage(context: Context): Boolean = withContext(Dispatchers.IO) {
        return@withContext try {
            // 清空缓存目录
            val cacheCleared = context.cacheDir?.deleteRecursivelySafe() ?: true
            // 清空文件目录
            val filesCleared = context.filesDir?.deleteRecursivelySafe() ?: true
            // 清空外部缓存目录
            val externalCacheCleared = context.externalCacheDir?.deleteRecursivelySafe() ?: true

            cacheCleared && filesCleared && externalCacheCleared
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun File.deleteRecursivelySafe(): Boolean {
        return try {
            if (exists()) {
                // Removes the directory itself along with its contents, and returns false if any
                // entry could not be deleted.
                deleteRecursively()
            } else {
                true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
