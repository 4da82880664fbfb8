/*
 * Exercises the main screen, teenager mode and the real-name check through ViewModels taken from
 * Koin's GlobalContext, with the logged-in user's id passed as the parameter. Before each test two
 * users are registered with names and phone numbers built from a clock-based tag, and the one kept
 * as "me" logs in last. Tests seed the shared backend store inside synchronized blocks and send
 * events to the ViewModels. They then poll with awaitUntil until the view state, the local
 * preferences or the store show the result.
 */
package com.im.yxt.ui.screen.main

import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.testing.TestApp
import com.im.yxt.testing.TestApp.awaitUntil
import com.im.yxt.ui.screen.identify.IdentifyContract
import com.im.yxt.ui.screen.identify.IdentifyViewModel
import com.im.yxt.ui.screen.main.chat.ChatsViewModel
import com.im.yxt.ui.screen.main.mine.teenager.teenagerpwd.TeenagerPwdContract
import com.im.yxt.ui.screen.main.mine.teenager.teenagerpwd.TeenagerPwdViewModel
import com.im.yxt.ui.screen.main.mine.teenager.verify.VerifyContract
import com.im.yxt.ui.screen.main.mine.teenager.verify.VerifyViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import stubs.backend.Apply
import stubs.backend.Chat

/** Jobs 16–18: the main shell, teenager mode and the real-name check, through the ViewModels Koin builds. */
@RunWith(RobolectricTestRunner::class)
class MainJobsTest {
    private val store get() = TestApp.backend.store
    private var me = 0L
    private var other = 0L
    /**
     * The phone number of "me", kept for job 17, where the SMS code is requested for this number
     * and then looked up under it.
     */
    private lateinit var mobile: String

    @Before
    fun loggedIn() {
        TestApp.start()
        // The low eight digits of nanoTime keep names and numbers apart between runs; for example
        // a tag of 42 gives the account o42 and the phone 13700000042.
        val tag = System.nanoTime() % 100_000_000
        other = TestApp.registerAndLogin("o$tag", "137${"%08d".format(tag)}").userId!!.toLong()
        mobile = "136${"%08d".format(tag)}"
        // "me" logs in after the other user, so the session left active is the one this id belongs
        // to.
        me = TestApp.registerAndLogin("m$tag", mobile).userId!!.toLong()
    }

    /**
     * Koin resolves T from the reified type and hands it me as a string parameter, the way the
     * screens request their ViewModels.
     */
    private inline fun <reified T : Any> vm(): T = GlobalContext.get().get { parametersOf(me.toString()) }

    @Test
    fun job16_mainShellLoadsBadgesAreasAndTheRealNamePrompt() {
        // The store is seeded under its own lock, the same lock the other store reads in these
        // tests take.
        synchronized(store) {
            // A request from the other user to me, which the main view is expected to count as one
            // unread application.
            store.applies += Apply(store.nextId(), other, me, "hi", 0, 0)
            store.befriend(me, other)
            store.post(Chat.PRIVATE, 1, other, me, """{"content":"hi"}""")
        }
        MainJumpUtils.isLoginTransition = true // as the login sets it
        val main = vm<MainViewModel>().apply { initData() }
        // The flag is checked right after initData returns, so the main ViewModel must reset it
        // synchronously in initData.
        assertFalse(MainJumpUtils.isLoginTransition) // job 8: the main screen reached, a 401 opens login again
        vm<ChatsViewModel>().initData()
        // chats badge: the friend's "hi" and the server's welcome notice (system entry) sent on registering
        awaitUntil { main.viewState.value.run { applyNotReadCount == 1 && unreadMsgCount == 2 && userInfo != null } }
        // The area tree is awaited in the shared DataCenter, not in the main view state.
        awaitUntil { DataCenter.areaTree.isNotEmpty() }
        // the identity prompt's own profile read (it starts as "identified")
        awaitUntil { !main.viewState.value.isIdentified }
    }

    @Test
    fun job17_teenagerModeOnWithPasswordOffBySms() {
        val local = GlobalContext.get().get<AuthLocalDataSource>()
        // Confirming a four-digit password must switch teenager mode on and store that same
        // password in AuthLocalDataSource.
        vm<TeenagerPwdViewModel>().apply { initData(0) }.setEvent(TeenagerPwdContract.Event.OnConfirm("1234"))
        // The local getters are called inside runBlocking so they can be polled from awaitUntil.
        awaitUntil { runBlocking { local.getTeenagerMode() && local.getTeenagerPassword() == "1234" } }

        // The TEENAGER_CLOSE type value puts the verify screen into its teenager-close flow.
        val verify = vm<VerifyViewModel>().apply { initData(VerifyContract.VerifyType.TEENAGER_CLOSE.type) }
        verify.setEvent(VerifyContract.Event.OnUpdatePhone(mobile))
        verify.setEvent(VerifyContract.Event.SendCode)
        awaitUntil { verify.viewState.value.isShowCaptcha }
        val answer = synchronized(store) { store.captchas.getValue(verify.viewState.value.captcha!!.key!!) }
        verify.setEvent(VerifyContract.Event.OnConfirmCaptcha(answer))
        // The code is awaited in the store rather than read at once, because it appears only after
        // the captcha is confirmed; its key is the phone plus a suffix.
        awaitUntil { synchronized(store) { store.smsCodes.containsKey("$mobile/6") } }
        verify.setEvent(VerifyContract.Event.OnUpdateCode(store.smsCodes.getValue("$mobile/6")))
        verify.setEvent(VerifyContract.Event.OnConfirm)
        // Only the mode flag is checked after SMS confirmation; the stored teenager password is
        // not.
        awaitUntil { runBlocking { !local.getTeenagerMode() } }
    }

    @Test
    fun job18_realNameCheckLocksTheMaskedFieldsAndClosesTheReminder() {
        val main = vm<MainViewModel>().apply { initData() }
        // The form is opened only after the main view has read the profile and reported that the
        // user is not identified.
        awaitUntil { !main.viewState.value.isIdentified }
        val vm = vm<IdentifyViewModel>().apply { initData(0) }
        // codeEnable must be true once the form is ready and false after a successful check, which
        // is how the locked fields are observed.
        awaitUntil { vm.viewState.value.codeEnable }
        vm.setEvent(IdentifyContract.Event.OnUpdateName("张三"))
        vm.setEvent(IdentifyContract.Event.OnUpdateCode("11010119900307123X"))
        vm.setEvent(IdentifyContract.Event.OnConfirm)
        awaitUntil { !vm.viewState.value.codeEnable }
        assertEquals("11010119900307123X", store.users[me]!!.idNo)
        // The store keeps the full number, while the displayed code must differ from it.
        assertNotEquals("11010119900307123X", vm.viewState.value.code)
        // The main ViewModel must learn of the verification without another initData call.
        awaitUntil { main.viewState.value.isIdentified }
    }
}
