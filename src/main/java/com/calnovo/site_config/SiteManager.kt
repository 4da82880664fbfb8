/*
 * Loads a platform-specific YAML configuration from the app's assets once and exposes the platform
 * it selects. init stores the Application and runs initConfig on an IO coroutine. initConfig asks
 * readYamlConfig for a BwConfig, replaces a null result with a default BwConfig, and maps its
 * appType to a PlatformEnum. readYamlConfig derives an asset folder from the whichPro string and
 * falls back to the y1 asset on a blank value, a missing prefix or any exception. The completion
 * callback runs on the main dispatcher after isInit is set, and currentPlatform reads Y1 until a
 * platform is stored.
 */
package com.calnovo.site_config

import android.app.Application
import android.util.Log
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.yaml.snakeyaml.Yaml

object SiteManager {

    private const val TAG = "SiteManager"

    private var isInit = false
    private lateinit var application: Application
    /**
     * Assigned only inside initConfig, so reading it before initialization has finished throws
     * because it is lateinit.
     */
    lateinit var bwConfig: BwConfig

    // 存储当前平台
    private var storedPlatform: PlatformEnum? = null

    // 获取当前平台（未初始化时默认Y1）
    val currentPlatform: PlatformEnum
        get() = storedPlatform ?: PlatformEnum.Y1

    // Gson实例
    private val gson = Gson()

    // Yaml解析器
    private val yaml = Yaml()

    // 协程作用域（IO调度器，用于文件读取等IO操作）
    private val ioScope = CoroutineScope(Dispatchers.IO)

    fun isInit() = isInit

    /**
     * 初始化方法
     * @param application Application对象
     * @param onComplete 完成回调（true=成功，false=失败），默认空实现
     */
    fun init(application: Application, onComplete: (Boolean) -> Unit = {}) {
        // 防止重复初始化
        if (isInit) {
            // A repeated call reports success at once without reloading; isInit is true only after
            // a run that succeeded.
            onComplete(true)
            return
        }


        // Stored before the coroutine starts because both asset readers open their files through
        // it.
        this@SiteManager.application = application

        // 切换到IO线程执行初始化
        ioScope.launch {
            var success = false
            try {
                // 初始化配置
                initConfig()
                // 标记初始化成功
                success = true
                Log.d(TAG, "初始化成功，当前平台: ${currentPlatform.yX}")
            } catch (e: Exception) {
                Log.e(TAG, "初始化失败", e)
                success = false
            } finally {
                // 切换回主线程执行回调（避免UI操作问题）
                isInit = success
                withContext(Dispatchers.Main) {
                    onComplete(success)
                }
            }
        }
    }

    private fun initConfig() {
        // 1. 读取YAML配置
        val yamlConfig = readYamlConfig()

        // 2. 使用YAML配置或默认值
        val finalConfig = yamlConfig ?: BwConfig()

        // 3. 存储配置
        bwConfig = finalConfig

        // A config without appType, including the default BwConfig(), selects the y1 platform
        // name.
        val appType = finalConfig.appType ?: "y1"
        val enum = PlatformEnum.fromAppTypeName(appType)

        storedPlatform = enum
    }


    private fun readYamlConfig(): BwConfig? {
        try {
            // 1. 获取whichPro配置项
            val whichPro = getWhichProConfig()

            if (whichPro.isBlank()) {
                Log.w(TAG, "whichPro配置为空，使用默认配置")
                return readDefaultYamlConfig()
            }

            // 2. 根据whichPro构造文件路径
            val platformPrefix = extractPlatformPrefix(whichPro)

            // A null prefix means whichPro does not begin with "y" followed by digits.
            if (platformPrefix.isNullOrBlank()) {
                Log.w(TAG, "无法从whichPro提取平台前缀，使用默认配置")
                return readDefaultYamlConfig()
            }
            // 3. 拼接完整资产路径
            val assetPath =
                "$platformPrefix/bw_config_${platformPrefix}_common.yaml"

            // 4. 读取并解析YAML


            application.assets.open(assetPath).use { inputStream ->
                val config = yaml.loadAs(inputStream, BwConfig::class.java)
                Log.d(TAG, "成功读取配置: $assetPath（whichPro=$whichPro）")
                return config
            }
        } catch (e: Exception) {
            // Catches a missing asset and a YAML parse failure alike; the fallback may itself
            // return null, which initConfig then replaces with BwConfig().
            Log.w(TAG, "动态配置读取失败，尝试默认配置", e)
            return readDefaultYamlConfig()
        }
    }

    /**
     * 读取默认YAML配置（y1/bw_config_y1_common.yaml）
     */
    private fun readDefaultYamlConfig(): BwConfig? {
        return try {
            application.assets.open("y1/bw_config_y1_common.yaml").use { inputStream ->
                val config = yaml.loadAs(inputStream, BwConfig::class.java)
                Log.d(TAG, "使用默认配置: y1/bw_config_y1_common.yaml")
                config
            }
        } catch (e: Exception) {
            Log.e(TAG, "默认配置读取失败", e)
            // Returns null instead of throwing, so initConfig can still finish with default
            // values.
            null
        }
    }

    /**
     * 获取whichPro配置（固定值）
     */
    private fun getWhichProConfig(): String {
        // Always yields "y2_all", so the first lookup opens y2/bw_config_y2_common.yaml.
        return when {
            else -> "y2_all"
        }
    }

    /**
     * 从whichPro中提取平台前缀（如"y2_xty"提取出"y2"）
     */
    private fun extractPlatformPrefix(whichPro: String): String? {
        // The match is anchored at the start: "y10_x" gives "y10", while "all_y2" gives null.
        return Regex("^y\\d+").find(whichPro)?.value
    }

    /**
     * Each check compares against currentPlatform, so before initialization only isY1Platform
     * returns true.
     */
    fun isY1Platform(): Boolean = currentPlatform == PlatformEnum.Y1
    fun isY2Platform(): Boolean = currentPlatform == PlatformEnum.Y2
    fun isY3Platform(): Boolean = currentPlatform == PlatformEnum.Y3
    fun isY4Platform(): Boolean = currentPlatform == PlatformEnum.Y4
    fun isY5Platform(): Boolean = currentPlatform == PlatformEnum.Y5
    fun isY6Platform(): Boolean = currentPlatform == PlatformEnum.Y6
    fun isY7Platform(): Boolean = currentPlatform == PlatformEnum.Y7
    fun isY8Platform(): Boolean = currentPlatform == PlatformEnum.Y8
    fun isY9Platform(): Boolean = currentPlatform == PlatformEnum.Y9
    fun isY10Platform(): Boolean = currentPlatform == PlatformEnum.Y10

}
