/*
 * Tests chat jobs that start from an open chat: forwarding, favourites, record search, and a
 * chat's photos, files and links. Each test registers bob, carol and then alice, so alice stays
 * logged in, and makes alice a friend of both in the backend store. A TcpService is created by
 * hand and waits until its socket connects. openChatWith has bob post messages, opens alice's
 * MessageViewModel, and waits until the phone has stored them. The screen ViewModels then come
 * from Koin for alice's id. until() forwards every start intent that Robolectric recorded to the
 * service before each check, so socket work asked for by the app is actually carried out.
 */
package com.im.yxt.ui.screen.message

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewModelScope
import com.im.yxt.bus.MessageEvent
import com.im.yxt.bus.MessageEventBus
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.entity.CreateCollectRequest
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.message.LocalMessageRepository
import com.im.yxt.socket.TcpService
import com.im.yxt.testing.TestApp
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.message.collect.CollectContract
import com.im.yxt.ui.screen.message.collect.CollectUtils
import com.im.yxt.ui.screen.message.collect.CollectViewModel
import com.im.yxt.ui.screen.message.forward.ForwardContract
import com.im.yxt.ui.screen.message.forward.ForwardViewModel
import com.im.yxt.ui.screen.message.record.file.RecordFileContract
import com.im.yxt.ui.screen.message.record.file.RecordFileViewModel
import com.im.yxt.ui.screen.message.record.imgvideo.RecordImgVideoViewModel
import com.im.yxt.ui.screen.message.record.links.RecordLinkContract
import com.im.yxt.ui.screen.message.record.links.RecordLinkViewModel
import com.im.yxt.ui.screen.message.record.search.RecordContract
import com.im.yxt.ui.screen.message.record.search.RecordViewModel
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 33, 35, 40, 41 (forward, favourites, chat records, a chat's media and files) from the open chat with bob:
 * MessageViewModel and TcpService as the app runs them, the screens' ViewModels from Koin.
 */
@RunWith(RobolectricTestRunner::class)
class MessageFromChatJobsTest {
    private lateinit var app: Application
    private lateinit var tcp: TcpService
    private lateinit var chat: MessageViewModel
    /**
     * Hosts a component activity that is moved through its lifecycle, so the app counts as in the
     * foreground while the tests run.
     */
    private val host = Robolectric.buildActivity(ComponentActivity::class.java)
    /**
     * The backend's shared store; every read or write below is done inside synchronized on it.
     */
    private val store get() = TestApp.backend.store
    /**
     * Kept modulo 10^8 so that "%08d" gives exactly eight digits after the three-digit prefix.
     */
    private val tag = System.nanoTime() % 100_000_000
    private var me = 0L
    private var bob = 0L
    private var carol = 0L

    @Before
    fun setUp() {
        app = TestApp.start()
        bob = TestApp.registerAndLogin("b$tag", "139${"%08d".format(tag)}").userId!!.toLong()
        carol = TestApp.registerAndLogin("c$tag", "137${"%08d".format(tag)}").userId!!.toLong()
        // Alice registers last, so the current login, and with it every Koin-built object below,
        // is hers.
        me = TestApp.registerAndLogin("a$tag", "138${"%08d".format(tag)}").userId!!.toLong()
        synchronized(store) { store.befriend(me, bob); store.befriend(me, carol) }
        host.setup()
        tcp = Robolectric.buildService(TcpService::class.java).create().get()
        // The service starts connecting when it is created, so tests only begin once the socket
        // reports connected.
        until { TcpService.isSocketConnected }
    }

    @After
    fun tearDown() {
        // Only the tests that opened a chat have a MessageViewModel; its scope is cancelled so its
        // jobs don't run past the test.
        if (::chat.isInitialized) chat.viewModelScope.cancel()
        tcp.onDestroy()
        host.pause().stop().destroy()
        // Runs the main-looper work queued by the teardown calls before the next test starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private inline fun <reified T : Any> vm(): T = GlobalContext.get().get { parametersOf(me.toString()) }

    /** Delivers what the app started TcpService with (startService is only recorded here). */
    private fun until(done: () -> Boolean) = TestApp.awaitUntil {
        // Pops each recorded intent into onStartCommand until none are left (null breaks the
        // loop), then runs the check; awaitUntil repeats the whole block.
        while (true) tcp.onStartCommand(shadowOf(app).nextStartedService ?: break, 0, 1)
        done()
    }

    /** Bob sends [msgs] (type to content); alice opens the chat, which stores them on the phone. */
    private fun openChatWith(vararg msgs: Pair<Int, String>) {
        // All messages are posted under one lock, and the last one's id and seq are what initData
        // gets, as when a conversation is opened.
        val last = synchronized(store) { msgs.map { (type, content) -> store.post(1, type, bob, me, content) }.last() }
        chat = vm<MessageViewModel>().apply { initData(bob, 1, "bob", last.id, last.seq) }
        val local = vm<LocalMessageRepository>()
        // An empty keyword over types 1..5 counts every stored message, so the wait ends once all
        // of bob's messages are on the phone; each posted type must be in that range.
        until { runBlocking { local.searchChatMessages(1, bob, "", (1..5).toList()) }.size == msgs.size }
    }

    @Test
    fun job33_forwardsAMessageToAnotherChat() {
        // Carol messages alice first, so a chat with carol exists for the forward list to offer.
        synchronized(store) { store.post(1, 1, carol, me, "hi") }
        openChatWith(1 to "pass it on")
        until { chat.viewState.value.messageList.any { it.content == "pass it on" } }
        // Hands only the chosen message to the forward screen, which then reads it through the
        // ViewModel's initData(0).
        MainJumpUtils.gotoForwardScreen(0, chat.viewState.value.messageList.filter { it.content == "pass it on" })
        val forward = vm<ForwardViewModel>().apply { initData(0) }
        until { forward.viewState.value.currentList.any { it.peerIdLong == carol } }
        forward.setEvent(ForwardContract.Event.ItemClickEvent(forward.viewState.value.currentList.first { it.peerIdLong == carol }))
        until { forward.viewState.value.isShowBottomDialog }
        forward.setEvent(ForwardContract.Event.OnConfirmDialog)
        // Done once the server holds the message in alice's chat with carol, sent as alice.
        until { synchronized(store) { store.historyOf(me, 1, carol).any { it.senderId == me && it.content == "pass it on" } } }
    }

    @Test
    fun job33_aChatDismissedFromTheDialogIsNotForwardedToWithTheNext() {
        synchronized(store) { store.post(1, 1, carol, me, "hi") }
        openChatWith(1 to "pass it on")
        until { chat.viewState.value.messageList.any { it.content == "pass it on" } }
        MainJumpUtils.gotoForwardScreen(0, chat.viewState.value.messageList.filter { it.content == "pass it on" })
        val forward = vm<ForwardViewModel>().apply { initData(0) }
        // Both chats must be listed, because the test picks carol first and then bob.
        until { forward.viewState.value.currentList.map { it.peerIdLong }.containsAll(listOf(carol, bob)) }
        val forwarded = CopyOnWriteArrayList<List<Long>>()
        // An Unconfined collector records each forward event's target ids synchronously; it starts
        // before any clicks, so no event is missed.
        val watch = CoroutineScope(Dispatchers.Unconfined).launch {
            MessageEventBus.events.collect { if (it is MessageEvent.FrowardMessage) forwarded += it.chats.map { c -> c.peerIdLong } }
        }
        forward.setEvent(ForwardContract.Event.ItemClickEvent(forward.viewState.value.currentList.first { it.peerIdLong == carol }))
        until { forward.viewState.value.isShowBottomDialog }
        // Dismissing the dialog must drop carol from the selection, so the later confirm forwards
        // only to bob.
        forward.setEvent(ForwardContract.Event.OnDismissDialog)
        forward.setEvent(ForwardContract.Event.ItemClickEvent(forward.viewState.value.currentList.first { it.peerIdLong == bob }))
        until { forward.viewState.value.isShowBottomDialog }
        forward.setEvent(ForwardContract.Event.OnConfirmDialog)
        until { synchronized(store) { store.historyOf(me, 1, bob).any { it.senderId == me && it.content == "pass it on" } } }
        watch.cancel()
        // Exactly one forward event, naming only bob, shows that the dismissed chat was not
        // carried along.
        assertEquals(listOf(listOf(bob)), forwarded)
    }

    @Test
    fun job35_favouritesListAndOneIsSentIntoTheChat() {
        openChatWith(1 to "hi")
        runBlocking {
            val auth = TestApp.koin<IAuthRepository>()
            // Adds one text favourite and one link favourite, so the unfiltered list holds two and
            // the last tab's filter can be checked.
            auth.createCollect(CreateCollectRequest(me, bob, 7L, CollectUtils.CollectType.TEXT.type, "keep")).first()
            auth.createCollect(CreateCollectRequest(me, bob, 8L, CollectUtils.CollectType.LINK.type, "http://x")).first()
        }
        val collect = vm<CollectViewModel>().apply { initData(0) }
        until { collect.viewState.value.currentList.size == 2 }
        collect.setEvent(CollectContract.Event.TabClickEvent(CollectUtils.collectTabItems.last()))
        // The last tab keeps only the link favourite.
        until { collect.viewState.value.currentList.map { it.collectName } == listOf("http://x") }
        // a tap on an item of the list opened from the chat (type 0) sends it there, as CollectScreen does
        MessageEventBus.emit(MessageEvent.SendCollectMsg(collect.viewState.value.currentList.single()))
        // The link favourite arrives in bob's chat as a type-1 message sent by alice, with the
        // link as its content.
        until { synchronized(store) { store.historyOf(me, 1, bob).any { it.senderId == me && it.type == 1 && it.content == "http://x" } } }
    }

    @Test
    fun job40_searchesTheChatHistory() {
        openChatWith(1 to "see you at noon", 1 to "ok")
        val record = vm<RecordViewModel>().apply { initData(1, bob, "bob") }
        // Both of bob's messages are listed before the keyword filter is applied.
        until { record.viewState.value.currentList.size == 2 }
        record.setEvent(RecordContract.Event.InputSearchKeyWordsEvent("noon"))
        // Only the message containing "noon" stays after the search.
        until { record.viewState.value.currentList.map { it.content } == listOf("see you at noon") }
    }

    @Test
    fun job41_listsTheChatsPhotosAndFiles() {
        val photo = ContentBean.toContentStr(ContentBean.Image(originUrl = "http://127.0.0.1/p.png"))
        val file = ContentBean.toContentStr(ContentBean.File(fileUrl = "http://127.0.0.1/a.pdf", name = "a.pdf", size = 3))
        // One photo, one file and one text, so each list has to pick out just its own kind.
        openChatWith(MsgType.IMAGE to photo, MsgType.FILE to file, 1 to "text")
        val media = vm<RecordImgVideoViewModel>().apply { initData(1, bob, "bob") }
        until { media.viewState.value.currentList.isNotEmpty() }
        // The media list groups its items, so they are flattened before the one expected photo is
        // compared.
        assertEquals(listOf(photo), media.viewState.value.currentList.flatMap { it.items }.map { it.content })
        val files = vm<RecordFileViewModel>().apply { initData(1, bob, "bob") }
        until { files.viewState.value.currentList.map { it.content } == listOf(file) }
    }

    @Test
    fun job41_searchesTheChatsLinksAndFilesByKeyword() {
        val file = ContentBean.toContentStr(ContentBean.File(fileUrl = "http://127.0.0.1/plan.pdf", name = "plan.pdf", size = 3))
        // Two links sent as plain text and two files let each keyword filter keep exactly one item
        // out of two.
        openChatWith(1 to "http://a.example/x", 1 to "http://b.example/y", MsgType.FILE to file,
            MsgType.FILE to ContentBean.toContentStr(ContentBean.File(fileUrl = "http://127.0.0.1/menu.pdf", name = "menu.pdf", size = 3)))
        val links = vm<RecordLinkViewModel>().apply { initData(1, bob, "bob") }
        // The two plain-text URLs count as links, while the file messages don't.
        until { links.viewState.value.currentList.size == 2 }
        links.setEvent(RecordLinkContract.Event.InputSearchKeyWordsEvent("b.example"))
        until { links.viewState.value.currentList.map { it.content } == listOf("http://b.example/y") }
        val files = vm<RecordFileViewModel>().apply { initData(1, bob, "bob") }
        until { files.viewState.value.currentList.size == 2 }
        files.setEvent(RecordFileContract.Event.InputSearchKeyWordsEvent("plan"))
        until { files.viewState.value.currentList.map { it.content } == listOf(file) }
    }
}
