/*
 * Checks that the privacy flag and the saved login survive a process restart. It writes both
 * through AuthLocalDataSource, drops every in-memory copy by reflection, and then reads them back
 * through new instances built the same way.
 */
package com.im.yxt.repo

import com.im.yxt.common.network.entity.LoginRsp
import com.im.yxt.repo.auth.AuthLocalDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class LoginStoreRestartTest {

    @Test
    fun loginAndPrivacyFlagSurviveARestart() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // Clearing the SecureStorage singleton first makes the init below build it for this test's
        // application.
        ReflectionHelpers.setStaticField(SecureStorage::class.java, "INSTANCE", null)
        SecureStorageUtils.init(app)
        val manager = DataStoreManager(app)
        AuthLocalDataSource(manager.getDataStore()).apply {
            savePrivacyPolicyAgreed(true)
            saveLoginUserInfo(LoginRsp(userId = "42", accessToken = "token-42"))
        }

        dropInMemoryStores(manager)

        // init runs again on a cleared singleton, as it would in a new process.
        SecureStorageUtils.init(app)
        val local = AuthLocalDataSource(DataStoreManager(app).getDataStore())
        assertTrue(local.isPrivacyPolicyAgreed())
        val login = local.getLoginInfo().first()
        assertEquals("42", login.userId)
        assertEquals("token-42", login.accessToken)
    }

    /** What a new process would not have: pending writes are flushed, every cached instance goes. */
    private suspend fun dropInMemoryStores(manager: DataStoreManager) {
        // QueuedWork.waitToFinish blocks until pending SharedPreferences writes are on disk, so
        // clearing the cache next cannot lose them.
        ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.app.QueuedWork"), "waitToFinish")
        // With ContextImpl's preferences cache cleared, the next getSharedPreferences reads the
        // file again instead of the in-memory map.
        ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null)
        ReflectionHelpers.setStaticField(SecureStorage::class.java, "INSTANCE", null)
        val delegate = ReflectionHelpers.getField<Any>(manager, "mainSiteDataStore\$delegate")
        // Cancelling the scope held by the mainSiteDataStore delegate shuts down the open
        // DataStore, so the new DataStoreManager can open the same file without a second active
        // instance.
        ReflectionHelpers.getField<CoroutineScope>(delegate, "scope").coroutineContext.job.cancelAndJoin()
    }
}
