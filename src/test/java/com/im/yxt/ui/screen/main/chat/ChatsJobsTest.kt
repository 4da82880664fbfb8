/*
 * Tests the conversation list through the ChatsViewModel that Koin builds for a logged-in user.
 * Setup registers a friend and "me", befriends them, posts two messages from the friend and starts
 * the ViewModel. It then collects its effects into a list and waits until the chat shows two
 * unread. Each test sends list events such as pin, hide, delete, mark-all-read or create-group. It
 * then checks both the view state, through chat(), and the backend store. Incoming messages are
 * injected through MessageEventBus, so the counting logic sees them the way the app's other
 * producers deliver them.
 */
package com.im.yxt.ui.screen.main.chat

import com.im.yxt.bus.MessageEvent
import com.im.yxt.bus.MessageEventBus
import com.im.yxt.common.network.entity.MessageBean_FromProto
import com.im.yxt.testing.TestApp
import com.im.yxt.testing.TestApp.awaitUntil
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import stubs.backend.Chat
import stubs.backend.base

/** Jobs 19–23: the conversation list and its actions, through ChatsViewModel as Koin builds it. */
@RunWith(RobolectricTestRunner::class)
class ChatsJobsTest {
    private val store get() = TestApp.backend.store
    private var me = 0L
    private var friend = 0L
    private lateinit var vm: ChatsViewModel
    /**
     * Filled by a collector on viewModelScope, so navigation effects can be read after the event
     * that caused them.
     */
    private val effects = mutableListOf<ChatsContract.Effect>()

    /** A friend has written twice; the list shows the conversation with two unread. */
    @Before
    fun listWithOneUnreadConversation() {
        TestApp.start()
        val tag = System.nanoTime() % 100_000_000
        friend = TestApp.registerAndLogin("f$tag", "139${"%08d".format(tag)}").userId!!.toLong()
        // "me" logs in last, so the session belongs to this id.
        me = TestApp.registerAndLogin("c$tag", "138${"%08d".format(tag)}").userId!!.toLong()
        synchronized(store) {
            store.befriend(me, friend)
            repeat(2) { store.post(Chat.PRIVATE, 1, friend, me, """{"content":"hi $it"}""") }
        }
        vm = GlobalContext.get().get<ChatsViewModel> { parametersOf(me.toString()) }
        vm.initData()
        // The collector starts before any event is sent, so no effect emitted by the tests is
        // missed.
        vm.viewModelScope.launch { vm.effect.collect { effects += it } }
        // Setup finishes only when both seeded messages are counted, so every test starts from num
        // == 2.
        awaitUntil { chat()?.num == 2 }
    }

    /**
     * Null when the friend's private chat is hidden, deleted or not loaded yet.
     */
    private fun chat() = vm.viewState.value.chatList.firstOrNull { it.peerIdLong == friend && !it.isGroup }

    @Test
    fun job19_listComesFromTheServerCountsEachMessageOnceAndOpensTheChat() {
        // ONLINE sends the last message again (the list counts it already), then a new one comes
        val resent = synchronized(store) { store.historyOf(me, Chat.PRIVATE, friend).last() }
        val next = synchronized(store) { store.post(Chat.PRIVATE, 1, friend, me, """{"content":"hi 2"}""") }
        // Both messages are converted with MessageBean_FromProto for me and emitted as Incoming
        // events in order, the resent one first.
        runBlocking { listOf(resent, next).forEach { MessageEventBus.emit(MessageEvent.Incoming(MessageBean_FromProto(it.base(), me))) } }
        awaitUntil { chat()?.messageId == next.id.toString() }
        // Three after waiting for the newest id: the two seeded messages plus the new one, with
        // the resent copy not counted again.
        assertEquals(3, chat()?.num)
        vm.setEvent(ChatsContract.Event.ChatClickEvent(chat()!!))
        awaitUntil { effects.isNotEmpty() }
        // Clicking the chat must produce a GotoMessageEffect whose chat bean points at the friend.
        assertEquals(friend, (effects[0] as ChatsContract.Effect.GotoMessageEffect).chatBean.peerIdLong)
    }

    @Test
    fun job20_pinPutsTheChatOnTop() {
        vm.setEvent(ChatsContract.Event.PinEvent(chat()!!))
        awaitUntil { chat()?.top == true }
        // Pinning must also be stored on the server-side link from me to the friend.
        assertTrue(store.links(me)[friend]!!.top)
    }

    @Test
    fun job21_hideThenDeleteDropTheChat() {
        vm.setEvent(ChatsContract.Event.HideEvent(chat()!!))
        awaitUntil { chat() == null }
        // A hidden chat comes back once a new message arrives and the list refreshes on resume.
        synchronized(store) { store.post(Chat.PRIVATE, 1, friend, me, """{"content":"again"}""") }
        vm.setEvent(ChatsContract.Event.RefreshOnResume)
        awaitUntil { chat() != null }
        vm.setEvent(ChatsContract.Event.DelEvent(chat()!!))
        awaitUntil { chat() == null }
        // Deleting, unlike hiding, must also empty the server history between me and the friend.
        assertTrue(store.historyOf(me, Chat.PRIVATE, friend).isEmpty())
    }

    @Test
    fun job22_markAllReadClearsTheBadges() {
        vm.setEvent(ChatsContract.Event.OneKeyRead)
        awaitUntil { chat()?.num == 0 }
        // The sum over all entries of the unread map must be zero, not only the friend's row.
        assertEquals(0, vm.viewState.value.unreadMsgCountList.value.values.sum())
    }

    @Test
    fun job23_createGroupOpensItsChat() {
        vm.setEvent(ChatsContract.Event.ShowCreateGroupDialog)
        // Showing the dialog is checked at once, so it must be set synchronously.
        assertTrue(vm.viewState.value.isShowCreateGroupDialog)
        vm.setEvent(ChatsContract.Event.OnCreateGroupConfirm("Team", "desc"))
        awaitUntil { effects.isNotEmpty() }
        val effect = effects[0] as ChatsContract.Effect.GotoMessageEffect
        assertTrue(effect.chatBean.isGroup)
        // The new chat's peer id must be the id of the group stored under the given name.
        assertEquals("Team", store.groups[effect.chatBean.peerIdLong]!!.name)
    }
}
