/*
 * Drives the app from launch under Robolectric to check saving and sharing QR codes. Two accounts
 * are registered, made friends and given a group directly in the backend store. The test then
 * opens my own QR page and the group's QR page, and saves and shares each one with the friend.
 * saveAndShare waits on the two toasts, then counts the pictures in the friend's private history.
 * That count adds up over both calls, so the second call expects 2.
 */
package com.im.yxt.ui.screen.message.qr

import com.im.yxt.testing.Screen
import com.im.yxt.testing.TestApp
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.backend.Chat

/**
 * Job 68 as a user drives it from the launcher: my QR code (我的) and a group's (its settings' 群二维码),
 * each saved to the gallery and shared with a friend, who receives the picture.
 */
@RunWith(RobolectricTestRunner::class)
class QRScreenTest {
    private val store get() = TestApp.backend.store

    @After
    fun tearDown() = Screen.stop()

    @Test
    fun myAndAGroupsCodeSavedAndShared() {
        TestApp.start()
        // nanoTime modulo 100,000,000 keeps at most eight digits, so each run gets its own names
        // and phone numbers.
        val tag = System.nanoTime() % 100_000_000
        val (me, bob) = listOf("q$tag", "r$tag").mapIndexed { i, name ->
            TestApp.register(name, "13${i + 5}%08d".format(tag))
            store.findLogin(name)!!.id
        }
        // The store is shared with the backend's threads, so the test locks it for these writes
        // just as it does for the reads in saveAndShare.
        synchronized(store) {
            store.befriend(me, bob)
            store.createGroup(me, "team$tag", "", listOf(me))
        }
        val activity = Screen.launchAndLogin("q$tag")

        fun saveAndShare(shared: Int) {
            Screen.waitFor("保存至相册")
            Screen.click("保存至相册")
            Screen.waitUntil("the toast 保存成功") { ShadowToast.getTextOfLatestToast() == "保存成功" }
            Screen.click("分享给好友")
            Screen.click("r$tag")
            Screen.waitUntil("the toast 分享成功") { ShadowToast.getTextOfLatestToast() == "分享成功" }
            Screen.waitUntil("bob has the picture") {
                synchronized(store) { store.historyOf(bob, Chat.PRIVATE, me) }.count { it.senderId == me && it.type == 2 } == shared
            }
        }
        Screen.click("我的", exact = true)
        Screen.click("<mine qr>")
        saveAndShare(1)
        // Back leaves my QR page for the 我的 tab, so the bottom bar is there for the group path.
        activity.onBackPressedDispatcher.onBackPressed()
        Screen.click("朋友", exact = true)
        Screen.click("群聊", exact = true)
        Screen.click("team$tag")
        Screen.press("...")
        Screen.click("群二维码")
        saveAndShare(2)
    }
}
