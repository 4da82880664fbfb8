/*
 * Sets up the whole process at startup. attachBaseContext stores a static reference to the app.
 * onCreate then initialises secure storage, site configuration and resources, adds a process
 * lifecycle observer, and starts WorkManager. When site setup reports success, a background
 * coroutine loads the emotion short-code map into DataCenter. The class also gives Coil its image
 * loader and WorkManager its configuration through the interfaces it implements.
 */
package com.im.yxt

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.WorkManager
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.im.yxt.common.network.entity.EmotionUtils
import com.im.yxt.coil.CoilImageManger
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.SecureStorageUtils
import com.calnovo.resource.ResManager
import com.calnovo.site_config.SiteManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener

/**
 * 站点等全局初始化
 */
class YYDSApplication : Application(), ImageLoaderFactory, Configuration.Provider {
    /**
     * SupervisorJob stops one failed child coroutine from cancelling the others. No dispatcher is
     * given here, so a launch without one runs on Dispatchers.Default.
     */
    val applicationScope = CoroutineScope(SupervisorJob())

    @SuppressLint("StaticFieldLeak")
    companion object {
        // Set in attachBaseContext, which runs before onCreate. As a lateinit, reading it before
        // that point throws UninitializedPropertyAccessException.
        lateinit var instance: YYDSApplication
    }

    override fun attachBaseContext(base: Context) {
        instance = this
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        SecureStorageUtils.init(this)
        // The success flag gates the short-code load. On failure nothing is loaded, and
        // DataCenter.shortCodeMap is left as it was.
        SiteManager.init(this) {success->
            if (success){
                // Building the map on Dispatchers.Default keeps that work off the main thread.
                applicationScope.launch(Dispatchers.Default){
                    val shortCodeMap = EmotionUtils.getShortCodeMap()
                    DataCenter.shortCodeMap = shortCodeMap
                }
            }
        }

        ResManager.init()

        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
        initWorkManager()
    }

    private fun initWorkManager() {
        // Initialising explicitly applies workManagerConfiguration below. WorkManager accepts
        // initialisation only once per process, so this call depends on no earlier initialisation
        // having happened.
        WorkManager.initialize(this, workManagerConfiguration)
    }

    /**
     * Each read builds a new Configuration. Only ERROR-level WorkManager log messages are emitted.
     */
    override val workManagerConfiguration: Configuration
        get() =
            Configuration.Builder()
                .setMinimumLoggingLevel(android.util.Log.ERROR)
                .build()

    //coil全局图片加载配置
    override fun newImageLoader(): ImageLoader {
        // Coil calls this through ImageLoaderFactory when it first needs its singleton loader, so
        // loader setup is handed to CoilImageManger.
        return CoilImageManger.newImageLoader(applicationContext)
    }

    private fun initAutoSizeConfig() {
        AutoSizeConfig.getInstance().setBaseOnWidth(false)
        AutoSizeConfig.getInstance().isUseDeviceSize = true
        AutoSizeConfig.getInstance().isCustomFragment = true
        AutoSizeConfig.getInstance().onAdaptListener =
            object : onAdaptListener {
                override fun onAdaptBefore(
                    target: Any?,
                    activity: Activity?,
                ) {
                    if (activity == null) return

                    if (activity.getResources().getConfiguration().orientation ==
                        android.content.res.Configuration.ORIENTATION_LANDSCAPE
                    ) {
                        AutoSizeConfig.getInstance().setDesignWidthInDp(844)
                        AutoSize.autoConvertDensityOfGlobal(activity) // 横屏时全局密度适配
                    } else {
                        AutoSizeConfig.getInstance().setDesignWidthInDp(390)
                    }
                }

                override fun onAdaptAfter(
                    target: Any?,
                    activity: Activity?,
                ) {
                }
            }
    }

    override fun onTerminate() {
        super.onTerminate()
    }
}
