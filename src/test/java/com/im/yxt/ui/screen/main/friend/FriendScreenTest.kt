package com.im.yxt.ui.screen.main.friend

import com.im.yxt.testing.Screen
import com.im.yxt.testing.TestApp
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.User

/** Job 46 from the launcher: the friends tab, and a letter of its side index bar. */
@RunWith(RobolectricTestRunner::class)
class FriendScreenTest {
    private val store get() = TestApp.backend.store

    @After
    fun stop() = Screen.stop()

    @Test
    fun aLetterOfTheIndexBarBringsItsSectionToTheTop() {
        TestApp.start()
        val tag = System.nanoTime() % 100_000_000
        TestApp.register("f$tag", "133${"%08d".format(tag)}")
        synchronized(store) {
            val me = store.findLogin("f$tag")!!.id
            (listOf("mia") + (10..25).flatMap { listOf("amy$it", "zoe$it") }).forEach { name ->
                val friend = User(store.nextId(), "$name$tag", "", "secret1").also { store.users[it.id] = it }
                store.befriend(me, friend.id)
            }
        }
        Screen.launchAndLogin("f$tag")

        Screen.click("朋友", exact = true)
        Screen.waitFor("amy10$tag")
        Screen.press("M")
        Screen.waitUntil("M's section at the top, the last of A's gone") { Screen.has("mia$tag") && !Screen.has("amy25$tag") }
    }
}
