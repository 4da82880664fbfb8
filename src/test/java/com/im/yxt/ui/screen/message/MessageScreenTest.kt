package com.im.yxt.ui.screen.message

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.utils.application
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.message.LocalMessageRepository
import com.im.yxt.testing.Screen
import com.im.yxt.testing.TestApp
import com.im.yxt.ui.screen.apply.group.GroupListContract
import com.im.yxt.ui.screen.apply.group.GroupListViewModel
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.Chat
import stubs.backend.Msg

/**
 * The chat screen and its tools as a user drives them from the launcher (jobs 24, 25, 30, 33, 38,
 * 43): alice logs in and opens her chats, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MessageScreenTest {
    private val store get() = TestApp.backend.store
    private val tag = System.nanoTime() % 100_000_000
    private val bob = "b$tag"
    private var a = 0L
    private var b = 0L

    private var crash: Throwable? = null

    @After
    fun stop() {
        Screen.stop()
        crash?.let { throw it }
    }

    /** From the launcher to the chats tab; a crash of the app (its reporter would end the test JVM) fails the test. */
    private fun login() {
        Screen.launchAndLogin("a$tag")
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = crash ?: e }
    }

    /** Registers alice and her friend bob (and [more] of alice's friends); returns their ids. */
    private fun friends(vararg more: String): List<Long> {
        TestApp.start()
        val ids = (listOf("a$tag", bob) + more).mapIndexed { i, name ->
            TestApp.register(name, "13${i + 1}%08d".format(tag))
            store.findLogin(name)!!.id
        }
        a = ids[0]
        b = ids[1]
        synchronized(store) { ids.drop(1).forEach { store.befriend(a, it) } }
        return ids
    }

    private fun post(from: Long, to: Long, text: String, type: Int = 1, chat: Int = Chat.PRIVATE, exJson: String = "") =
        synchronized(store) { store.post(chat, type, from, to, text, exJson) }

    private fun shows(text: String) = Screen.nodes().any { Screen.label(it) == text }

    private val local get() = GlobalContext.get().get<LocalMessageRepository> { parametersOf("$a") }

    /** Waits until the socket has stored [m] on the phone (not on screen: a chat open then would show it live). */
    private fun stored(m: Msg, chat: Int = Chat.PRIVATE, peer: Long = b) =
        Screen.waitUntil("message ${m.id} on the phone") { runBlocking { local.find(chat, peer, m.id) } != null }

    private fun field() = Screen.nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText) != null }

    private fun focused() = field()?.config?.getOrNull(SemanticsProperties.Focused) == true

    @Test
    fun privateChatFromTheChatsTab() {
        friends()
        post(b, a, "早上好")
        val asked = post(b, a, "在吗")
        login()
        stored(asked)
        Screen.click(bob)
        Screen.waitFor("早上好")
        // job 25: the field is empty after each send
        for (text in listOf("one", "two")) {
            Screen.type("[", text)
            Screen.click("发送")
            Screen.waitUntil("'$text' sent, the field empty") { shows(text) && field()?.let(Screen::label) == "[]" }
        }
        Screen.click("表情")
        Screen.waitUntil("a filled emoji panel") { Screen.nodes().count { Screen.label(it).matches(Regex("<#.+;>")) } > 10 }
        // the keyboard button of voice mode gives the field its focus
        Screen.click("语音")
        Screen.click("键盘")
        Screen.waitUntil("the field focused") { focused() }
        // job 30: bob recalls a message; alice sees that he did, not what it said
        synchronized(store) { store.recall(b, asked.id) }
        Screen.waitFor("${bob}撤回")
        assertFalse(Screen.text(), shows("在吗"))
        // job 25: as alice taps 发送, bob's next message is on the phone but not yet on screen, so her
        // text's provisional id (last shown + 1) is its id; the screen shows both before hers goes out
        Screen.type("[", "three")
        val four = post(b, a, "four")
        until { runBlocking { local.find(Chat.PRIVATE, b, four.id) } != null }
        var send = Screen.nodes().first { Screen.label(it) == "发送" }
        while (send.config.getOrNull(SemanticsActions.OnClick) == null) send = send.parent!!
        send.config[SemanticsActions.OnClick].action!!.invoke()
        until(main = true) { shows("four") && shows("three") }
    }

    /** Waits for [done] without [Screen.run], which hands what the app sends to the socket: the main looper only with [main]. */
    private fun until(main: Boolean = false, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "not reached; screen:\n" + Screen.text() }
            if (!main) Thread.sleep(20) else {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Screen.layout()
            }
        }
    }

    @Test
    fun groupChatFromMyGroupsAndAMention() {
        friends()
        val g = synchronized(store) { store.createGroup(a, "周末群", "", listOf(b)) }
        post(b, g.id, "周六爬山", chat = Chat.GROUP)
        val last = post(b, g.id, "带水", chat = Chat.GROUP)
        login()
        stored(last, Chat.GROUP, g.id)
        Screen.waitFor("周末群")
        // My Groups (朋友 → 群聊) sends ItemClickEvent with the row tapped
        val groups = GlobalContext.get().get<GroupListViewModel> { parametersOf("$a") }.apply { initData(1) }
        Screen.waitUntil("my groups listed") { groups.viewState.value.currentList.any { it.id == g.id } }
        groups.setEvent(GroupListContract.Event.ItemClickEvent(groups.viewState.value.currentList.first { it.id == g.id }))
        Screen.waitFor("周六爬山")
        // job 25: "@" opens the member picker; picking bob comes back to the chat, its field focused
        Screen.type("[", "@")
        Screen.click(bob)
        Screen.waitUntil("the field focused") { focused() }
        // the pick stands in the field, and the text sent with it mentions bob
        Screen.waitUntil("'@$bob ' in the field") { field()?.let(Screen::label) == "[@$bob ]" }
        Screen.type("[@", "@$bob 记得带水")
        Screen.click("发送")
        Screen.waitUntil("the mention of bob sent") {
            synchronized(store) { store.historyOf(a, Chat.GROUP, g.id) }.any { it.content.endsWith("记得带水") && it.atUserIds == "$b" }
        }
    }

    @Test
    fun forwardsToAFriendAndAGroup() {
        val (_, _, c) = friends("c$tag")
        val g = synchronized(store) { store.createGroup(a, "家人群", "", listOf(a)) }
        post(c, a, "hi")
        post(a, g.id, "晚饭吃什么", chat = Chat.GROUP)
        post(b, a, "转给你")
        login()
        Screen.click(bob)
        Screen.press("转给你", holdMs = 1000)
        Screen.click("转发")
        Screen.click("多选")
        Screen.click("c$tag")
        Screen.click("家人群")
        // 多选 and 确定 are one button of the bar, which takes one tap a second (clickableAntiShake)
        Screen.run(1000)
        Screen.click("确定")
        Screen.click("发送", exact = true)
        Screen.waitUntil("forwarded to carol and the group") {
            synchronized(store) { listOf(store.historyOf(a, Chat.PRIVATE, c), store.historyOf(a, Chat.GROUP, g.id)) }
                .all { h -> h.any { it.senderId == a && it.content == "转给你" } }
        }
    }

    @Test
    fun acceptsAnInvitationAndOpensADownloadedFile() {
        friends()
        val team = synchronized(store) { store.createGroup(b, "team", "", listOf(b)) }
        post(b, a, "", MsgType.TIP_JOIN_GROUP, exJson = """{"groupId":${team.id},"groupName":"team"}""")
        login()
        val local = File(application.cacheDir, "up.pdf").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        val up = runBlocking {
            TestApp.koin<IAuthRepository>().uploadFileOrImageFlow(local, UpdateFileType.FILE, null).filterIsInstance<ContentBean.File>().first()
        }
        post(b, a, ContentBean.toContentStr(up.copy(name = "plan.pdf")), MsgType.FILE)
        Screen.click(bob)
        // job 38: the toast after joining says what happened
        Screen.press("[群聊邀请] team")
        Screen.click("确定")
        Screen.waitUntil("the toast 已加入群聊") { ShadowToast.showedToast("已加入群聊") }
        // job 43: right after the download the file screen offers to open the file
        Screen.press("plan.pdf")
        Screen.click("立即下载")
        Screen.waitFor("打开")
        // 立即下载 and 打开 are one button, which takes one tap a second (clickableAntiShake)
        Screen.run(1000)
        val viewer = ComponentName("org.viewer", "org.viewer.View")
        shadowOf(application.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(application.packageManager).addIntentFilterForActivity(viewer,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("content"); addDataType("*/*") })
        Screen.click("打开")
        assertEquals(ShadowToast.getTextOfLatestToast() + "\n" + Screen.text(),
            "content://com.im.yxt.fileprovider/cache/plan.pdf", shadowOf(application).nextStartedActivity?.data.toString())
    }
}
