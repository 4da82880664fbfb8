/*
 * Tests the chat screen's jobs by driving MessageViewModel, as Koin builds it, against the backend
 * store over a live TcpService. Each test registers bob and then alice (who stays logged in),
 * makes them friends, starts a foreground activity and waits for the socket. A test then sends
 * Events to one or more chat ViewModels and polls with until(), which first hands the service any
 * recorded start intents. Results are checked in the store (history, conversations, recall flags,
 * favourites, applies) or in the ViewModel's message list; every chat opened is recorded in vms so
 * its scope can be cancelled in tearDown.
 */
package com.im.yxt.ui.screen.message

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewModelScope
import com.im.yxt.bus.MessageEvent
import com.im.yxt.bus.MessageEventBus
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.entity.FriendBean
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.socket.TcpService
import com.im.yxt.testing.TestApp
import com.im.yxt.ui.screen.message.MessageContract.Event
import java.io.File
import java.time.Duration
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import stubs.backend.Msg
import unnamed.AudioPlayerManager

/**
 * The chat screen's jobs through MessageViewModel as Koin builds it, its repositories and
 * TcpService, against the backend stand-in: alice, the app in the foreground, chats with her friend bob.
 */
@RunWith(RobolectricTestRunner::class)
class MessageJobsTest {
    private lateinit var app: Application
    private lateinit var tcp: TcpService
    private val host = Robolectric.buildActivity(ComponentActivity::class.java)
    /**
     * Every chat() result is recorded here, so tearDown cancels every ViewModel a test opened,
     * including more than one.
     */
    private val vms = mutableListOf<MessageViewModel>()
    private val store get() = TestApp.backend.store
    private var me = 0L
    private var bob = 0L

    @Before
    fun setUp() {
        app = TestApp.start()
        // Kept modulo 10^8 so that "%08d" gives exactly eight digits after the three-digit prefix.
        val tag = System.nanoTime() % 100_000_000
        bob = TestApp.registerAndLogin("b$tag", "139${"%08d".format(tag)}").userId!!.toLong()
        me = TestApp.registerAndLogin("a$tag", "138${"%08d".format(tag)}").userId!!.toLong()
        synchronized(store) { store.befriend(me, bob) }
        host.setup()
        tcp = Robolectric.buildService(TcpService::class.java).create().get()
        until { TcpService.isSocketConnected }
    }

    @After
    fun tearDown() {
        vms.forEach { it.viewModelScope.cancel() }
        tcp.onDestroy()
        host.pause().stop().destroy()
        // Runs the main-looper work queued by the teardown calls before the next test starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Opens the chat with bob as the chat list does, with the conversation's last id and seq. */
    private fun chat(last: Msg? = null) =
        GlobalContext.get().get<MessageViewModel> { parametersOf(me.toString()) }.apply {
            vms += this
            // With no message given, id and seq are 0, which opens a chat with no known last
            // message.
            initData(bob, 1, "bob", last?.id ?: 0L, last?.seq ?: 0L)
        }

    /** Delivers what the app started TcpService with (startService is only recorded here). */
    private fun until(done: () -> Boolean) = TestApp.awaitUntil {
        // Pops each recorded intent into onStartCommand until none are left (null breaks the
        // loop), then runs the check.
        while (true) tcp.onStartCommand(shadowOf(app).nextStartedService ?: break, 0, 1)
        done()
    }

    private fun history(type: Int? = null) =
        synchronized(store) { store.historyOf(me, 1, bob).filter { type == null || it.type == type } }

    /**
     * Matches on exact content, so each test uses texts that occur only once in the chat.
     */
    private fun MessageViewModel.find(text: String) = viewState.value.messageList.firstOrNull { it.content == text }

    private fun MessageViewModel.sent(text: String): MessageBean {
        setEvent(Event.SendMessage(text, emptyList()))
        // Returns only after the server's acknowledgement has marked the local message as sent.
        until { find(text)?.status == MsgStatus.SENDED }
        return find(text)!!
    }

    /** Bob has removed alice: what she sends now is refused (3031) with a "not friends" tip. */
    private fun MessageViewModel.refused(text: String) {
        // Only bob's side of the friendship is removed, which is enough for the server to refuse
        // alice's message.
        synchronized(store) { store.links(bob).remove(me) }
        setEvent(Event.SendMessage(text, emptyList()))
        until { find(text)?.status == MsgStatus.FAILED && viewState.value.messageList.any { it.messageType == MsgType.SEND_NOT_FRIEND } }
    }

    @Test
    fun job24_opensTheChatWithItsHistory() {
        val last = synchronized(store) { store.post(1, 1, bob, me, "hi alice") }
        val vm = chat(last)
        // The opened chat shows bob's message under the server's id.
        until { vm.find("hi alice")?.messageId == last.id }
    }

    @Test
    fun job25_sendsTextAndTheServerAcknowledges() {
        val msg = chat().sent("hello #微笑;")
        // The content goes to the server unchanged, including the "#微笑;" text.
        assertEquals(listOf("hello #微笑;"), history(1).map { it.content })
        // The acknowledged local message has taken the id the server gave it.
        assertEquals(history(1).single().id, msg.messageId)
    }

    @Test
    fun job26_sendsAPhotoThroughTheUpload() {
        val photo = File(app.cacheDir, "p.png").apply {
            // Writes a real 8×8 PNG so the upload path gets a file it can decode.
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        chat().setEvent(Event.UpdateImageVoiceVideoFile(Uri.fromFile(photo), UpdateFileType.IMAGE))
        until { history(MsgType.IMAGE).isNotEmpty() }
        // The message sent carries the URL that the test upload server returned, not the local
        // file path.
        assertTrue(history(MsgType.IMAGE).single().content.contains("http://127.0.0.1"))
    }

    @Test
    fun job26_aReaderSlowerThanTheUploadStillGetsItsResult() {
        // A 1 MiB file (1 shl 20 = 1,048,576 bytes) for the upload flow to report progress on.
        val big = File(app.cacheDir, "big.bin").apply { writeBytes(ByteArray(1 shl 20)) }
        val bean = MessageUtils.buildImageVoiceFileContent(UpdateFileType.FILE, big, 0)
        val last = runBlocking {
            TestApp.koin<IAuthRepository>().uploadFileOrImageFlow(big, UpdateFileType.FILE, bean)
                .onEach { if ((it as ContentBean.File).progress == 0) delay(1_000) }
                .last()
        }
        // The last value the slow reader receives must still be the successful result, not a stale
        // progress update.
        assertEquals(ContentBean.FileStatus.SUCCESS.st, (last as ContentBean.File).status)
    }

    @Test
    fun job27_sendsARecordedVoiceMessage() {
        val wav = File(app.cacheDir, "v.wav").apply { writeBytes(ByteArray(3200)) }
        // A recorded length of 2 is passed in with the file, and the sent content's JSON has to
        // show "duration":2.
        chat().setEvent(Event.UpdateVoice(wav, UpdateFileType.VOICE, 2))
        until { history(MsgType.VOICE).isNotEmpty() }
        assertTrue(history(MsgType.VOICE).single().content.contains("\"duration\":2"))
    }

    @Test
    fun job28_playsAVoiceMessage() {
        val voice = File(app.cacheDir, "in.wav").apply { writeBytes(ByteArray(3200)) }.absolutePath
        // Tells the shadow player the file lasts 2000 ms with no prepare delay, so playback can
        // start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), ShadowMediaPlayer.MediaInfo(2000, 0))
        AudioPlayerManager.play(app, voice, 7L)
        // Playing is tied to both the path and the message id 7 passed to play.
        until { AudioPlayerManager.isPlayingMessage(voice, 7L) }
        AudioPlayerManager.stop()
    }

    @Test
    fun job29_readingTheChatClearsItsUnreadCount() {
        val last = synchronized(store) { store.post(1, 1, bob, me, "are you there") }
        chat(last)
        // Opening the chat must send a read report that clears the server's unread count for this
        // conversation.
        until { synchronized(store) { store.conv(me, 1, bob).unread } == 0 }
    }

    @Test
    fun job30_recallsOwnMessage() {
        val vm = chat()
        val msg = vm.sent("oops")
        vm.setEvent(Event.RecallMessage(msg))
        until { synchronized(store) { store.messages.getValue(msg.messageId).recalled } }
        // Locally the recalled message stays in the list under the same id, with its type changed
        // to REVOKE.
        assertEquals(MsgType.REVOKE, vm.viewState.value.messageList.single { it.messageId == msg.messageId }.messageType)
    }

    @Test
    fun job31_deletesAMessageAndSelectsSeveral() {
        val vm = chat()
        val a = vm.sent("one")
        val b = vm.sent("two")
        vm.setEvent(Event.MulSelectMessage(a))
        vm.setEvent(Event.OnMulModelItemCLickEvent(a))
        vm.setEvent(Event.OnMulModelItemCLickEvent(b))
        // Long-pressing enters multi-select, and after the two item clicks both ids are selected.
        until { vm.viewState.value.isMulMode && vm.viewState.value.selectedIds == setOf(a.messageId, b.messageId) }
        vm.setEvent(Event.DeleteMessage(b))
        // Deleting b removes just that message from the list.
        until { vm.viewState.value.messageList.none { it.messageId == b.messageId } }
    }

    @Test
    fun job32_copiesTheText() {
        val vm = chat()
        vm.setEvent(Event.CopyMessage(vm.sent("copy me")))
        val clip = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text is read from the platform clipboard.
        until { clip.primaryClip?.getItemAt(0)?.text?.toString() == "copy me" }
    }

    @Test
    fun job34_savesAMessageToFavourites() {
        val vm = chat()
        vm.setEvent(Event.CollectMessage(vm.sent("keep this")))
        // The favourite is stored on the server for alice with the message text as its name.
        until { synchronized(store) { store.collects.any { it.userId == me && it.name == "keep this" } } }
    }

    @Test
    fun job36_resendsAFailedMessage() {
        val vm = chat()
        vm.refused("again")
        // Restores the friendship that refused() removed, so the resend can go through.
        synchronized(store) { store.befriend(me, bob) }
        vm.setEvent(Event.FailedReSend(vm.find("again")!!))
        // The resend must reach the server and mark the same local message as sent.
        until { history(1).any { it.content == "again" } && vm.find("again")?.status == MsgStatus.SENDED }
    }

    @Test
    fun job37_sharesAContactCard() {
        chat()
        // Choosing a friend is delivered over the message bus, as the contact picker would, and
        // the open chat sends the card.
        MessageEventBus.emit(MessageEvent.ChooseFriends(listOf(FriendBean(userId = "$bob", friendId = "$bob", nickname = "bob"))))
        until { history(MsgType.SHARE_BUSINESS_CARD).isNotEmpty() }
    }

    @Test
    fun job38_acceptsAGroupInvitation() {
        // The group starts with bob as its only member, so alice joining can be seen.
        val group = synchronized(store) { store.createGroup(bob, "team", "", listOf(bob)) }
        val invite = synchronized(store) {
            // The invite tip's exJson carries the group's id and name, which the dialog's confirm
            // uses.
            store.post(1, MsgType.TIP_JOIN_GROUP, bob, me, "", exJson = """{"groupId":${group.id},"groupName":"team"}""")
        }
        val vm = chat(invite)
        until { vm.viewState.value.messageList.any { it.messageId == invite.id } }
        vm.setEvent(Event.OnMessageClick(vm.viewState.value.messageList.first { it.messageId == invite.id }))
        until { vm.viewState.value.isShowDialogAgreeInvite }
        vm.setEvent(Event.OnConfirmAgreeInvite)
        // Passes once the store lists alice as a member and the join toast has been shown.
        until { synchronized(store) { me in group.members } && ShadowToast.showedToast("已加入群聊") }
    }

    @Test
    fun job39_sendsAFriendRequestFromTheNotFriendTip() {
        val vm = chat()
        // The refusal leaves the not-friend tip in the chat, and the friend-request dialog opens
        // from that tip.
        vm.refused("hi")
        vm.setEvent(Event.ShowDialogApplyFriend)
        vm.setEvent(Event.ApplyFriend("it's alice"))
        // The request reaches the server from alice to bob with the remark she typed.
        until { synchronized(store) { store.applies.any { it.sendId == me && it.targetId == bob && it.remark == "it's alice" } } }
    }
}
