/*
 * Runs SiteManager.init on the Robolectric application and checks that it reports success, selects
 * PlatformEnum.Y2, and loads that platform's server, socket and two agreement URLs.
 */
package com.calnovo.site_config

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SiteManagerTest {

    @Test
    fun initReadsTheY2AssetThatPointsAtTheStandIn() {
        // The value stays null until the callback fires, so the wait loop can tell no answer apart
        // from false.
        var result: Boolean? = null
        SiteManager.init(RuntimeEnvironment.getApplication()) { result = it }
        // the asset is read on Dispatchers.IO; the callback comes back through the main looper
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass sleeps briefly and then idles the paused main looper, which runs the posted
        // callback; after ten seconds the loop stops and the first assertion fails on null.
        while (result == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(true, result)
        assertEquals(PlatformEnum.Y2, SiteManager.currentPlatform)
        val config = SiteManager.bwConfig
        assertEquals("http://127.0.0.1:48080/", config.server?.url)
        assertEquals("127.0.0.1:9470", config.server?.socketUrl)
        assertEquals("http://127.0.0.1:48080/protocol/user.html", config.userProtocol)
        assertEquals("http://127.0.0.1:48080/protocol/privacy.html", config.privateProtocol)
    }
}
