/*
 * Tests StartViewModel, taken from Koin, against the TestApp backend. It checks three things: the
 * privacy consent followed by auto-login from stored login info, an old token in SharedPreferences
 * that logs in, and the user agreement URL loading through the app's OkHttpClient. The tests use
 * MainJumpUtils.isLoginTransition as the sign that a login went through.
 */
package com.im.yxt.ui.screen.start

import android.content.Context
import com.calnovo.site_config.SiteManager
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.LegacyDataMigration
import com.im.yxt.repo.SecureStorageUtils
import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.testing.TestApp
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.web.WebViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 2, 3 and 7: the start screen's consent, auto-login and the agreements it links to. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Lazy, so TestApp.start runs on first use in fresh(), before any Koin lookup.
     */
    private val app by lazy { TestApp.start() }
    private val local by lazy { TestApp.koin<AuthLocalDataSource>() }

    @Before
    fun fresh() {
        app
        // The flag is static and outlives a test, so it is reset here; otherwise an earlier login
        // would satisfy awaitUntil at once.
        MainJumpUtils.isLoginTransition = false
    }

    @Test
    fun consentIsAskedOnceThenAStoredLoginGoesStraightIn() {
        val first = TestApp.koin<StartViewModel>()
        first.initData()
        TestApp.awaitUntil { first.viewState.value.showPrivacyDialog }
        first.setEvent(StartContract.Event.DisagreePrivacyPolicy)
        // first() suspends until the view model emits its next effect, and runBlocking waits for
        // that.
        assertEquals(StartContract.Effect.ExitApp, runBlocking { first.effect.first() })
        first.setEvent(StartContract.Event.AgreePrivacyPolicy)
        // Agreeing must both hide the dialog and store the consent; with no login stored, no login
        // transition follows (checked on the next line).
        TestApp.awaitUntil { !first.viewState.value.showPrivacyDialog && runBlocking { local.isPrivacyPolicyAgreed() } }
        assertFalse(MainJumpUtils.isLoginTransition)

        val login = TestApp.registerAndLogin("start1", "13900000011")
        // Clearing DataCenter means the second view model can only get the login from local
        // storage, which the last assertion checks.
        DataCenter.clear()
        runBlocking { local.saveLoginUserInfo(login) }
        val next = TestApp.koin<StartViewModel>()
        next.initData()
        TestApp.awaitUntil { MainJumpUtils.isLoginTransition }
        assertFalse(next.viewState.value.showPrivacyDialog)
        assertEquals(login, DataCenter.loginInfo)
    }

    @Test
    fun theOldAppsTokenLogsInThroughUserSelf() {
        TestApp.register("legacy1", "13900000012")
        // issueToken gives a pair, and its first element is the token string.
        val token = TestApp.backend.store.let { s -> s.issueToken(s.findLogin("legacy1")!!).first }
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
            .putString("token", token).putString("phone", "13900000012").commit()
        LegacyDataMigration.resetMigrationStatus(app)
        SecureStorageUtils.init(app)
        // The consent is stored first, so initData goes on to log in and does not stop at the
        // dialog.
        runBlocking { local.savePrivacyPolicyAgreed(true) }

        TestApp.koin<StartViewModel>().initData()
        TestApp.awaitUntil { MainJumpUtils.isLoginTransition }
        val saved = runBlocking { local.getLoginInfo().first() }
        assertEquals(token, saved.accessToken)
        // The backend's numeric user id is kept as a string in the saved login.
        assertEquals(TestApp.backend.store.findLogin("legacy1")!!.id.toString(), saved.userId)
        assertEquals("13900000012", runBlocking { local.getLastLoginAccount() })
    }

    @Test
    fun agreementsOpenInTheWebViewFromTheBackend() {
        TestApp.koin<StartViewModel>().setEvent(StartContract.Event.GotoUserProtocol)
        val web = TestApp.koin<WebViewModel>().apply { initData("用户协议") }
        assertEquals(SiteManager.bwConfig.userProtocol, web.viewState.value.url)
        // A real HTTP request through the app's own client; the backend has to serve the page for
        // isSuccessful to hold.
        val page = TestApp.koin<OkHttpClient>().newCall(Request.Builder().url(web.viewState.value.url).build()).execute()
        assertTrue(page.isSuccessful)
    }
}
