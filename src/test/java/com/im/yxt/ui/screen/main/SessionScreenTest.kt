/*
 * Runs session flows through the real UI with the Screen helper: launching and logging in,
 * clicking and waiting by visible text, and typing into fields found by their hint. Users are
 * registered per test with a clock-based tag. Between screen steps, the store is changed under its
 * lock to expire a token, clear pending resends or post new messages. The @After hook turns
 * services back on and stops the screen, so a test that disabled them does not affect the next
 * one.
 */
package com.im.yxt.ui.screen.main

import com.im.yxt.testing.Screen
import com.im.yxt.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubs.backend.Chat

/** The session as a user runs it from the launcher (jobs 8, 15, 18, 19, 83, 85): stale token, second user, reminder, unread, destroy. */
@RunWith(RobolectricTestRunner::class)
class SessionScreenTest {
    private val store get() = TestApp.backend.store
    private val tag = System.nanoTime() % 100_000_000

    @Before
    fun start() {
        TestApp.start()
    }

    /**
     * n becomes the third digit of the phone, so users in one test differ by number as well as by
     * name; for example n = 5 and tag 42 give 13500000042.
     */
    private fun user(name: String, n: Int): Long {
        TestApp.register("$name$tag", "13$n${"%08d".format(tag)}")
        return store.findLogin("$name$tag")!!.id
    }

    /**
     * The login screen is told apart from the main screen by its password prompt being shown while
     * the main screen's tab marker is absent.
     */
    private fun onLoginScreen() = Screen.has("请输入密码") && !Screen.has("<我的>")

    /** The unread count drawn on the avatar of [name]'s row (the line before the name). */
    private fun badge(name: String) = Screen.text().lines().let { it[it.indexOf(name) - 1] }

    private fun openSettings() {
        Screen.click("我的", exact = true)
        Screen.click("设置", exact = true)
    }

    @After
    fun stop() {
        // Restored before stopping, because messageResentOnOnlineCountsOnce turns services off and
        // may fail before turning them back on.
        Screen.startServices = true
        Screen.stop()
    }

    @Test
    fun staleTokenReturnsToLogin() {
        val me = user("st", 1)
        Screen.launchAndLogin("st$tag")
        // Every token mapped to this user is removed from the server, so the click that follows
        // must end on the login screen.
        synchronized(store) { store.tokens.values.removeIf { it == me } }
        Screen.click("朋友", exact = true)
        Screen.waitUntil("the login screen") { onLoginScreen() }
    }

    @Test
    fun secondUserListsChatsFromTheirOwnDatabase() {
        val first = user("fa", 2)
        val second = user("fb", 3)
        synchronized(store) { store.befriend(first, second); store.post(Chat.PRIVATE, 1, first, second, "在吗") }
        Screen.launchAndLogin("fa$tag")
        openSettings()
        Screen.click("退出当前账号")
        Screen.click("确定", exact = true)
        Screen.waitUntil("the login screen") { onLoginScreen() }
        Screen.login("fb$tag")
        Screen.waitFor("在吗")
        // The second user's database file is named after their id, which is how separate storage
        // per user is checked.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("app_user_$second.db").exists())
    }

    @Test
    fun reminderClosesAfterVerification() {
        user("rn", 4)
        val activity = Screen.launchAndLogin("rn$tag")
        Screen.click("去实名认证")
        Screen.type("请输入真实姓名", "张三")
        Screen.type("请输入证件号码", "11010119900307123X")
        Screen.click("确定", exact = true)
        Screen.waitUntil("the success toast") { ShadowToast.showedToast("实名认证成功") }
        // Leaving the verification screen must return to a main screen that no longer shows the
        // reminder.
        activity.onBackPressedDispatcher.onBackPressed()
        Screen.waitUntil("the main screen without the reminder") { Screen.has("<我的>") && !Screen.has("实名认证提醒") }
    }

    @Test
    fun messageResentOnOnlineCountsOnce() {
        val me = user("um", 5)
        val friend = user("uf", 6)
        synchronized(store) {
            store.pending.remove(me) // the welcome notice was read elsewhere (its resend would refetch the list)
            store.befriend(me, friend)
            store.post(Chat.PRIVATE, 1, friend, me, "第一条")
        }
        Screen.startServices = false // the list is fetched before the socket goes online
        Screen.launchAndLogin("um$tag")
        Screen.waitFor("第一条")
        // One unread after the first message, before the socket is online.
        assertEquals("1", badge("uf$tag"))
        Screen.startServices = true // ONLINE: the server sends "第一条" again
        // Waiting until nothing is pending for me shows the resent message was acknowledged before
        // the second one is posted.
        Screen.waitUntil("the message acknowledged") { synchronized(store) { store.pending[me].isNullOrEmpty() } }
        synchronized(store) { store.post(Chat.PRIVATE, 1, friend, me, "第二条") }
        Screen.waitFor("第二条")
        // Two, not three: the resent first message must not be counted again.
        assertEquals("2", badge("uf$tag"))
    }

    @Test
    fun destroyingTheAccountEndsOnLoginWithoutATokenToast() {
        user("da", 7)
        Screen.launchAndLogin("da$tag")
        openSettings()
        Screen.click("注销账号")
        Screen.click("确定", exact = true)
        Screen.waitUntil("the login screen") { onLoginScreen() }
        // After destroying the account, the login screen must be reached without the token-expired
        // toast.
        assertFalse(ShadowToast.showedToast("token过期需要重新登录"))
    }
}
