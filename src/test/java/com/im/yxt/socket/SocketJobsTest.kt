/*
 * Runs the app's TcpService through Robolectric's service controller, with the app prepared by
 * TestApp. It checks results in three places: the MessageEventBus collected into a list, the local
 * database and notification shadows, and the backend's store. Each instance has its own tag, so
 * account names and phone numbers differ between tests that share the one backend. A test brings a
 * user online, triggers server or screen actions, then polls with awaitUntil, which idles the main
 * looper between checks.
 */
package com.im.yxt.socket

import android.app.Notification
import android.app.NotificationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import com.im.yxt.AppLifecycleObserver
import com.im.yxt.bus.MessageEvent
import com.im.yxt.bus.MessageEventBus
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.message.LocalMessageRepository
import com.im.yxt.testing.TestApp
import com.im.yxt.testing.TestApp.awaitUntil
import com.im.yxt.ui.screen.main.MainContract
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.main.MainViewModel
import com.im.yxt.ui.screen.main.chat.ChatsViewModel
import com.im.yxt.ui.screen.main.forceOfflineDialog
import com.im.yxt.ui.screen.login.LoginContract
import com.im.yxt.ui.screen.login.LoginViewModel
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.Chat

/** Jobs 10–12: the real-time socket through TcpService as the app runs it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SocketJobsTest {
    private val store get() = TestApp.backend.store
    /**
     * The remainder has at most eight digits, which %08d pads; for example, tag 4321 with n 5
     * gives the phone 13500004321.
     */
    private val tag = System.nanoTime() % 100_000_000
    private val events = Collections.synchronizedList(mutableListOf<MessageEvent>())
    /**
     * Collection starts when the instance is built, before start. Unconfined runs the collector on
     * the emitting thread, and the list is synchronized because emitters and the test read it from
     * different threads.
     */
    private val watch = CoroutineScope(Dispatchers.Unconfined).launch { MessageEventBus.events.collect { events += it } }
    private var service: ServiceController<TcpService>? = null

    @Before
    fun start() {
        TestApp.start()
    }

    @After
    fun stop() {
        // This stays null when a test never calls online, as in job12.
        service?.destroy()
        watch.cancel()
    }

    /**
     * Registers and logs in through the app, then returns the user id parsed from the login
     * response; n becomes the phone's third digit.
     */
    private fun user(name: String, n: Int) = TestApp.registerAndLogin("$name$tag", "13${n}${"%08d".format(tag)}").userId!!.toLong()

    /** The service as TcpService.connect starts it after login: it connects and goes online with the token. */
    private fun online(me: Long) {
        // create runs only onCreate; the wait below needs both the socket connected and the
        // backend recording this user online.
        service = Robolectric.buildService(TcpService::class.java).create()
        awaitUntil { TcpService.isSocketConnected && synchronized(store) { store.isOnline(me) } }
    }

    @Test
    fun job10_messageIsPushedStoredAckedNotifiedAndRecalled() {
        val bob = user("bob", 5)
        val me = user("amy", 6)
        synchronized(store) { store.befriend(bob, me) }
        // Posted before this user has a socket, so it waits in the store's pending list until
        // online delivers it.
        val m = synchronized(store) { store.post(Chat.PRIVATE, 1, bob, me, "你好") } // while offline
        // Marks the app as in the background before going online; the notification titled with the
        // sender's account is checked below.
        AppLifecycleObserver.isInBackground = true
        online(me)
        // The pending list emptying means the delivery was acknowledged back to the backend.
        awaitUntil { synchronized(store) { store.pending[me].isNullOrEmpty() } }
        assertTrue(events.any { it is MessageEvent.Incoming && it.item.messageId == m.id })
        // Koin builds the repository with this user's id as its parameter, so it reads the same
        // user's messages the service stored.
        val local = GlobalContext.get().get<LocalMessageRepository> { parametersOf(me.toString()) }
        assertEquals("你好", runBlocking { local.find(Chat.PRIVATE, bob, m.id) }?.content)
        val nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        assertTrue(shadowOf(nm).allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == "bob$tag" })

        synchronized(store) { store.recall(bob, m.id) }
        awaitUntil { events.any { it is MessageEvent.Undo && it.item.messageId == m.id } }
        // Both checks wait, because the Undo event and the stored row's messageType 10 arrive only
        // after the recall push.
        awaitUntil { runBlocking { local.find(Chat.PRIVATE, bob, m.id) }?.messageType == 10 }
    }

    @Test
    fun job11_loginElsewhereShowsTheForcedOfflineDialog() {
        val me = user("cat", 7)
        val main = GlobalContext.get().get<MainViewModel> { parametersOf(me.toString()) }.apply { initData() }
        // Waiting for the chat list means the screen state has loaded before the socket goes
        // online.
        val first = GlobalContext.get().get<ChatsViewModel> { parametersOf(me.toString()) }.apply { initData() } // the main screen's list
        awaitUntil { first.viewState.value.chatList.isNotEmpty() }
        // Takes the main screen's part: it turns ShowForcedOfflineDialog into forceOfflineDialog,
        // whose result the asserts below read from viewState.
        val screen = CoroutineScope(Dispatchers.Unconfined).launch {
            main.effect.collect { if (it is MainContract.Effect.ShowForcedOfflineDialog) main.forceOfflineDialog(it.message) }
        }
        online(me)
        // A second login with the same account and password; the session opened by online is then
        // expected to be pushed offline.
        runBlocking { TestApp.koin<IAuthRepository>().loginFlow("cat$tag", "secret1").first() } // another device
        awaitUntil { main.viewState.value.isShowDialogUserBanned }
        assertEquals("帐号在别的设备登录", main.viewState.value.forcedOfflineContent)
        assertTrue(MainJumpUtils.forcedOffline)
        // Being forced offline also clears the login info, and this is awaited before the effect
        // collector stops.
        awaitUntil { DataCenter.loginInfo == null }
        screen.cancel()
        // the dialog's 确定, then the next user logs in: their chat list is in their own database
        main.setEvent(MainContract.Event.OnConfirmUserBanned)
        // The id is looked up by account name in the store, not taken from what register returns.
        val next = TestApp.register("cal$tag", "138${"%08d".format(tag)}").let { store.findLogin("cal$tag")!!.id }
        TestApp.loginOnScreen("cal$tag")
        val chats = GlobalContext.get().get<ChatsViewModel> { parametersOf(next.toString()) }.apply { initData() }
        awaitUntil { chats.viewState.value.chatList.isNotEmpty() }
        // The database file is named after the user id, so its existence shows the next user's
        // chats went to their own database.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("app_user_$next.db").exists())
    }

    @Test
    fun job12_loginAsksForExemptionAndSchedulesTheKeepAliveThatConnects() {
        // FreshProcess resets this to true before each test, so it is set to false here for the
        // login screen to count as in front.
        AppLifecycleObserver.isInBackground = false // the login screen is in front
        TestApp.register("dan$tag", "138${"%08d".format(tag)}")
        val login = TestApp.koin<LoginViewModel>()
        login.viewState.value.apply { accountNumber.value = "dan$tag"; pwd.value = "secret1"; isAllowProtocol.value = true }
        login.setEvent(LoginContract.Event.GoToLogin)
        // Also waits for isLoading to drop, so the started activity and service are recorded
        // before they are read.
        awaitUntil { DataCenter.loginInfo != null && !login.viewState.value.isLoading }
        val app = RuntimeEnvironment.getApplication()
        // nextStartedActivity and nextStartedService remove what they return, so the later check
        // sees only a service started after this point.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(app).nextStartedActivity?.action)
        assertEquals("TCP_CONNECT", shadowOf(app).nextStartedService?.action)

        // a validated network: WorkManager runs the keep-alive work, which starts the service again
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // A network with INTERNET and VALIDATED is set on the active network, and the registered
        // callbacks are also called directly with it.
        val caps = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, caps) }
        // peek leaves the intent queued, so the next line can take it and check its component.
        awaitUntil { shadowOf(app).peekNextStartedService()?.action == "TCP_CONNECT" }
        assertEquals(TcpService::class.java.name, shadowOf(app).nextStartedService.component?.className)
    }
}
