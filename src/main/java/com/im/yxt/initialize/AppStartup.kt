/*
 * Sets up the app's global libraries from one androidx.startup Initializer. create runs them in a
 * fixed order: Koin with three modules, then bundled EmojiCompat, then PRDownloader, then XUpdate
 * with a custom HTTP service and parser, and last the toaster. Koin is started only if no global
 * Koin instance exists yet.
 */
package com.im.yxt.initialize

import android.content.Context
import androidx.emoji2.bundled.BundledEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.startup.Initializer
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.hjq.toast.Toaster
import com.im.yxt.common.utils.ToasterUtil
import com.im.yxt.common.utils.application
import com.im.yxt.koin.mainSiteKoinModule
import com.im.yxt.koin.networkModule
import com.im.yxt.koin.startKoinModule
import com.im.yxt.ui.dialog.update.CustomUpdateParser
import com.im.yxt.ui.dialog.update.OKHttpUpdateHttpService
import com.xuexiang.xupdate.XUpdate
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

class AppStartup : Initializer<Unit> {
    /**
     * applicationContext!! throws if the context returns null. Only Koin receives the application
     * context; the other setups get the passed context as is.
     */
    override fun create(context: Context) = context.applicationContext!!.let { appCtx ->
        koin(appCtx)
        emoji(context)
        downloader(context)
        xUpdate(context)
        ToasterUtil.initToaster(context)
    }

    private fun downloader(context: Context) {
        val config = PRDownloaderConfig.newBuilder()
            .setDatabaseEnabled(true)
            .setReadTimeout(30_000)
            .setConnectTimeout(30_000)
            .build()
        PRDownloader.initialize(context, config)
    }

    private fun emoji(context: Context) {
        // setReplaceAll(true) makes EmojiCompat draw every emoji it finds with the bundled font,
        // not only the ones the system font lacks.
        val config = BundledEmojiCompatConfig(context).setReplaceAll(true)
        EmojiCompat.init(config)
    }

    private fun koin(appCtx: Context) {
        // startKoin throws if Koin is already running, so this check turns a repeated call into a
        // no-op.
        if (GlobalContext.getOrNull() == null) {
            startKoin {
                androidLogger()
                androidContext(appCtx)
                modules(listOf(startKoinModule, networkModule, mainSiteKoinModule))
            }
        }
    }

    private fun xUpdate(context: Context) {
        XUpdate.get()
            .debug(true)
            .isWifiOnly(false)                                            //是否仅在 WiFi 下有网络时才检查更新。
            .isGet(true)                                                 //是否使用 GET 请求。
            .isAutoMode(false)                                              //是否开启自动模式。
            .setOnUpdateFailureListener { error ->
                if (error.code != 2004) {
                    // Failures with code 2004 are dropped without a toast; every other failure
                    // shows its text.
                    Toaster.show(error.toString())
                }
            }
            .supportSilentInstall(true)                                  //是否支持静默安装。
            .setIUpdateHttpService(OKHttpUpdateHttpService())
            .setIUpdateParser(CustomUpdateParser())
            .init(application)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // An empty list means no other initializer has to run before this one.
        return ArrayList()
    }
}
