/*
 * Starts the app through TestApp.start and checks that startup selected the Y2 platform, pointed
 * the Koin Retrofit at the site config's server URL, and configured EmojiCompat.
 */
package com.im.yxt

import androidx.emoji2.text.EmojiCompat
import androidx.work.WorkManager
import com.calnovo.site_config.SiteManager
import com.im.yxt.repo.SecureStorageUtils
import com.im.yxt.testing.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/** Job 1: the manifest's application and AppStartup set up site config, storage, Koin and libraries. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun manifestStartsTheAppAsOnADevice() {
        val app = TestApp.start()
        assertTrue(SiteManager.isY2Platform())
        assertEquals(SiteManager.bwConfig.server!!.url, TestApp.koin<Retrofit>().baseUrl().toString())
        // Secure storage and WorkManager are only fetched here, so the test fails if either one
        // throws because startup did not set it up.
        SecureStorageUtils.getSecureStorage()
        assertTrue(EmojiCompat.isConfigured())
        WorkManager.getInstance(app)
    }
}
