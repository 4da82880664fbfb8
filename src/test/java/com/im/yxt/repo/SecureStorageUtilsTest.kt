/*
 * Checks that SecureStorageUtils.init takes over the old app's token and phone from the config
 * preferences on the first call only.
 */
package com.im.yxt.repo

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SecureStorageUtilsTest {

    @Test
    fun initTakesOverTheOldAppsLoginOnlyOnce() {
        val context = RuntimeEnvironment.getApplication()
        // YYDSApplication's start already ran the migration with no old data: begin as before it
        context.getSharedPreferences("migration_status", Context.MODE_PRIVATE).edit().clear().commit()
        // The old login is written with commit so it is on disk before init reads it.
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
            .putString("token", "old-token").putString("phone", "13800000000").commit()

        SecureStorageUtils.init(context)
        assertTrue(SecureStorageUtils.hasLegacyData())
        assertEquals("old-token", SecureStorageUtils.getLegacyToken())
        assertEquals("13800000000", SecureStorageUtils.getLegacyPhone())

        // Once the first init has taken the data over, a second init must report no legacy data,
        // so the takeover happens only once.
        SecureStorageUtils.init(context)
        assertFalse(SecureStorageUtils.hasLegacyData())
    }
}
