/*
 * Wraps an encrypted SharedPreferences file in a process-wide singleton bound to the application
 * context, with string, JSON-object and JSON-list accessors built on Gson. The prefs are created
 * lazily on first access. On a GeneralSecurityException or IOException it deletes the prefs file
 * and two keyset files if present, then retries once. If the retry also fails, it falls back to an
 * unencrypted file named secure_prefs_fallback. Every public accessor catches exceptions, so
 * writes fail silently and reads return the given default, an empty string, null, false or an
 * empty list.
 */
package com.im.yxt.repo

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import javax.crypto.AEADBadTagException

/**
 * 安全存储工具类
 * 使用EncryptedSharedPreferences实现数据加密存储
 */
class SecureStorage private constructor(private val context: Context) {
    
    private val gson = Gson()
    private val prefsFileName = "secure_prefs"
    
    /**
     * 延迟初始化加密的SharedPreferences
     * 如果解密失败，会清除旧数据并重新创建
     */
    private val encryptedPrefs: SharedPreferences by lazy {
        // Kotlin's lazy is synchronized by default, so concurrent first accesses build the prefs
        // only once. If creation throws, the value stays uninitialized and the next access runs
        // createEncryptedPreferences again.
        createEncryptedPreferences()
    }
    
    /**
     * 创建加密的 SharedPreferences
     * 如果遇到解密错误，会清除旧数据文件并重新创建
     */
    private fun createEncryptedPreferences(): SharedPreferences {
        return try {
            // Returns the alias of an AES-256-GCM key in the Android Keystore and creates that key
            // on first use.
            val masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
            EncryptedSharedPreferences.create(
                prefsFileName,
                masterKey,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: Exception) {
            // 解密失败（AEADBadTagException 或其他加密异常）
            // 清除损坏的数据文件并重新创建
            if (e is AEADBadTagException ||
                e is GeneralSecurityException ||
                e is IOException) {
                // 清除旧的加密数据文件
                deleteCorruptedPrefsFile()
                // 重新创建加密的 SharedPreferences
                try {
                    val masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
                    EncryptedSharedPreferences.create(
                        prefsFileName,
                        masterKey,
                        context,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    )
                } catch (retryException: Exception) {
                    // 如果仍然失败，使用普通的 SharedPreferences 作为备用方案
                    context.getSharedPreferences(
                        "${prefsFileName}_fallback",
                        Context.MODE_PRIVATE
                    )
                }
            } else {
                // 其他异常，重新抛出
                throw e
            }
        }
    }
    
    /**
     * 删除损坏的 SharedPreferences 文件
     */
    private fun deleteCorruptedPrefsFile() {
        try {
            // 删除加密 SharedPreferences 文件
            val prefsFile = File(
                context.filesDir.parent,
                "shared_prefs/$prefsFileName.xml"
            )
            if (prefsFile.exists()) {
                prefsFile.delete()
            }
            
            // 删除键加密密钥文件（如果存在）
            val keyFile = File(
                context.filesDir.parent,
                "shared_prefs/__androidx_security_crypto_encrypted_prefs_key_keyset__.xml"
            )
            if (keyFile.exists()) {
                keyFile.delete()
            }
            
            // 删除值加密密钥文件（如果存在）
            val valueKeyFile = File(
                context.filesDir.parent,
                "shared_prefs/__androidx_security_crypto_encrypted_prefs_value_keyset__.xml"
            )
            if (valueKeyFile.exists()) {
                valueKeyFile.delete()
            }
        } catch (e: Exception) {
            // 删除失败，忽略错误
        }
    }
    
    /**
     * Does nothing. The encrypted prefs are still created only on the first accessor call.
     */
    fun init() {}
    
    companion object {
        @Volatile
        private var INSTANCE: SecureStorage? = null
        
        fun getInstance(context: Context): SecureStorage {
            // Double-checked locking over the @Volatile field. Only the first caller's context is
            // used, and it is reduced to applicationContext so no Activity is retained.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: SecureStorage(context.applicationContext).also { INSTANCE = it }
            }
        }
    }
    
    /**
     * 存储字符串
     */
    fun putString(key: String, value: String) {
        try {
            // The core-ktx edit block commits with apply() by default, so the write reaches disk
            // asynchronously.
            encryptedPrefs.edit {
                putString(key, value)
            }
        } catch (e: Exception) {
            // 存储失败，忽略
        }
    }
    
    /**
     * 获取字符串
     */
    fun getString(key: String, defaultValue: String = ""): String {
        return try {
            // A missing key and a failed read both yield defaultValue. With the default "", a
            // stored empty string looks the same as a missing key.
            encryptedPrefs.getString(key, null) ?: defaultValue
        } catch (e: Exception) {
            defaultValue
        }
    }
    
    /**
     * 存储对象为JSON字符串
     */
    fun <T> putObject(key: String, value: T) {
        try {
            // Gson turns a null value into the text "null", which getObject later parses back to
            // null.
            val json = gson.toJson(value)
            putString(key, json)
        } catch (e: Exception) {
            // 序列化失败
        }
    }
    
    /**
     * 从JSON字符串获取对象
     */
    fun <T> getObject(key: String, type: Class<T>): T? {
        return try {
            val json = getString(key)
            // An empty string stands for a missing key, because getString's default here is "".
            if (json.isEmpty()) {
                null
            } else {
                gson.fromJson(json, type)
            }
        } catch (e: Exception) {
            // 反序列化失败
            null
        }
    }
    
    /**
     * 存储列表为JSON字符串
     */
    fun <T> putList(key: String, list: List<T>) {
        try {
            val json = gson.toJson(list)
            putString(key, json)
        } catch (e: Exception) {
            // 序列化失败
        }
    }
    
    /**
     * 从JSON字符串获取列表
     */
    fun <T> getList(key: String, type: Class<T>): List<T> {
        return try {
            val json = getString(key)
            if (json.isEmpty()) {
                emptyList()
            } else {
                // T is erased at runtime, so the element class is rebuilt into a List<type> token.
                // For example, passing User::class.java parses the JSON as List<User> rather than
                // a list of maps.
                val listType = TypeToken.getParameterized(List::class.java, type).type
                // Gson returns null for the JSON text "null", and the elvis turns that into an
                // empty list.
                gson.fromJson<List<T>>(json, listType) ?: emptyList()
            }
        } catch (e: Exception) {
            // 反序列化失败
            emptyList()
        }
    }
    
    /**
     * 删除数据
     */
    fun remove(key: String) {
        try {
            encryptedPrefs.edit {
                remove(key)
            }
        } catch (e: Exception) {
            // 删除失败
        }
    }
    
    /**
     * 清空所有数据
     */
    fun clear() {
        try {
            encryptedPrefs.edit {
                // Removes every key in whichever file encryptedPrefs resolved to, including the
                // fallback file if that was chosen.
                clear()
            }
        } catch (e: Exception) {
            // 清空失败
        }
    }
    
    /**
     * 检查key是否存在
     */
    fun contains(key: String): Boolean {
        return try {
            // Returns false both when the key is missing and when reading fails.
            encryptedPrefs.contains(key)
        } catch (e: Exception) {
            false
        }
    }
}
