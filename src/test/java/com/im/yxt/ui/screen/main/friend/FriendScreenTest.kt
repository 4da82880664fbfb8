package com.im.yxt.ui.screen.main.friend

import com.im.yxt.repo.friend.LocalFriendRepository
import com.im.yxt.testing.Screen
import com.im.yxt.testing.TestApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.Chat
import stubs.backend.User

/** Job 46 from the launcher: the friends tab, and a letter of its side index bar, before and after the list grows. */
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
        val me = synchronized(store) { store.findLogin("f$tag")!!.id }
        synchronized(store) {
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

        // With the tab still open, amy26 is added on the server and its request's notice (type 24) arrives:
        // the list grows by one A friend, the letters stay the same, and M is one slot further down.
        val amy = synchronized(store) {
            User(store.nextId(), "amy26$tag", "", "secret1").also {
                store.users[it.id] = it
                store.befriend(me, it.id)
                store.signal(Chat.PRIVATE, 24, it.id, me, "", "", listOf(me))
            }
        }
        TestApp.awaitUntil { runBlocking { LocalFriendRepository(RuntimeEnvironment.getApplication(), "$me").getAll() }.any { it.friendId == "${amy.id}" } }
        Screen.run()
        // The list stays at its slot, where it now shows its own M header above the bar's.
        Screen.press("M", index = 1)
        Screen.waitUntil("M's section at the top, the new last of A's gone") { Screen.has("mia$tag") && !Screen.has("amy26$tag") }
    }
}
