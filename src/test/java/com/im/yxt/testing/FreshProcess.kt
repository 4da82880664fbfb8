package com.im.yxt.testing

import androidx.core.content.FileProvider
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import com.calnovo.site_config.SiteManager
import com.im.yxt.AppLifecycleObserver
import com.im.yxt.common.extensions.applicationScope
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.database.AppDatabaseProvider
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.SecureStorage
import com.im.yxt.ui.screen.main.MainJumpUtils
import kotlinx.coroutines.cancelChildren
import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric plugin (META-INF/services): runs before each test's application is created. On a
 * device every start is a new process; Robolectric keeps one JVM, so what the previous test's app
 * left in process-wide singletons (the site config too) is dropped here, and the manifest's app starts as on a device
 * (WorkManager.initialize and androidx.startup's AppStartup → startKoin run again).
 */
class FreshProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        stopKoin()
        // The process-wide scope's work (the send-code and teenager countdowns, in real seconds)
        // ends with its process; left running, a countdown's toast reaches the main looper while
        // Robolectric idles it before the next application exists, and the toast has no app
        applicationScope.coroutineContext.cancelChildren()
        nullStatic(AppInitializer::class.java, "sInstance")
        WorkManagerImpl.setDelegate(null)
        nullStatic(WorkManagerImpl::class.java, "sDefaultInstance")
        nullStatic(SecureStorage::class.java, "INSTANCE")
        nullStatic(NavigationFragmentUtils::class.java, "navController") // an ended activity's, navigating would throw
        nullStatic(NavigationFragmentUtils::class.java, "activity")
        AppDatabaseProvider.closeAll()
        DataCenter.clear()
        MainJumpUtils.forcedOffline = false
        AppLifecycleObserver.isInBackground = true
        SiteManager::class.java.getDeclaredField("isInit").apply { isAccessible = true }.setBoolean(null, false)
        // FileProvider keeps each authority's roots, the previous app's data dir among them
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The crash reporter that a main screen starts ends the process on any uncaught exception;
        // a new process has none, so a thread left over from an earlier test only logs its failure
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun nullStatic(type: Class<*>, field: String) =
        type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
}
