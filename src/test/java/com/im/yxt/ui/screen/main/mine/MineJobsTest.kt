/*
 * Tests the mine-tab jobs through ViewModels taken from Koin with the logged-in user's id as the
 * parameter. Before each test, "me" is registered and logged in under a clock-based tag. Tests
 * send contract events and then wait until the store's copy of the user, the session in DataCenter
 * or the local databases show the change. Some screens read the user that an earlier screen left
 * in MineUtils.userInfo, so those tests open the mine tab and send its navigation event first.
 * Uploads use a small file written by picture().
 */
package com.im.yxt.ui.screen.main.mine

import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import com.calnovo.site_config.SiteManager
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.message.LocalMessageRepository
import com.im.yxt.socket.TcpService
import com.im.yxt.testing.TestApp
import com.im.yxt.ui.screen.input.InputContract
import com.im.yxt.ui.screen.input.InputUtils
import com.im.yxt.ui.screen.input.InputViewModel
import com.im.yxt.ui.screen.main.chat.ChatsViewModel
import com.im.yxt.testing.TestApp.awaitUntil
import com.im.yxt.ui.screen.main.mine.blacklist.BlackListContract
import com.im.yxt.ui.screen.main.mine.blacklist.BlackListViewModel
import com.im.yxt.ui.screen.main.mine.feedback.FeedbackContract
import com.im.yxt.ui.screen.main.mine.feedback.FeedbackViewModel
import com.im.yxt.ui.screen.main.mine.info.MyUserInfoContract
import com.im.yxt.ui.screen.main.mine.info.MyUserInfoViewModel
import com.im.yxt.ui.screen.main.mine.modifypwd.ModifyPwdContract
import com.im.yxt.ui.screen.main.mine.modifypwd.ModifyPwdViewModel
import com.im.yxt.ui.screen.main.mine.privacy.PrivacySetContract
import com.im.yxt.ui.screen.main.mine.privacy.PrivacySetViewModel
import com.im.yxt.ui.screen.main.mine.relation.RelationContract
import com.im.yxt.ui.screen.main.mine.relation.RelationViewModel
import com.im.yxt.ui.screen.main.mine.setting.SettingContract
import com.im.yxt.ui.screen.main.mine.setting.SettingViewModel
import com.im.yxt.ui.screen.message.UpdateFileType
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 77–86 (the mine tab) through the app's ViewModels, as Koin builds them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MineJobsTest {
    private val store get() = TestApp.backend.store
    private val tag = System.nanoTime() % 100_000_000
    private var me = 0L

    /**
     * Reads a user from the store under its lock, defaulting to me; getValue throws if the id is
     * unknown.
     */
    private fun user(id: Long = me) = synchronized(store) { store.users.getValue(id) }

    /** As the screens ask Koin for their models: with the logged-in user's id. */
    private inline fun <reified T : Any> vm(): T = GlobalContext.get().get { parametersOf(DataCenter.loginInfo!!.userId!!) }

    @Before
    fun login() {
        TestApp.start()
        me = TestApp.registerAndLogin("m$tag", "137${"%08d".format(tag)}").userId!!.toLong()
    }

    /** The mine tab as the main screen opens it; its card shows the cached copy of me, then the server's. */
    private fun openMine() = vm<MineViewModel>().apply {
        initData()
        // Returns only once the card holds me, so callers never see an empty user.
        awaitUntil { viewState.value.userInfo.id == me }
    }

    @Test
    fun job77_profileCardShowsMeAndOpensSettings() {
        val mine = openMine()
        // The nickname must come to match the stored one, after the card has first shown the
        // cached copy.
        awaitUntil { mine.viewState.value.userInfo.nickname == user().nickname }
        mine.setEvent(MineContract.Event.GotoSettingEvent)
        // The navigation event must leave me in MineUtils.userInfo, which the settings model then
        // reads.
        awaitUntil { MineUtils.userInfo.id == me }
        val setting = vm<SettingViewModel>().apply { initData() }
        assertEquals(me, setting.viewState.value.userInfo.id)
    }

    @Test
    fun job78_newAvatarNicknameAndSexAreSaved() {
        openMine().setEvent(MineContract.Event.GotoMyUserInfoScreen)
        awaitUntil { MineUtils.userInfo.id == me }
        val info = vm<MyUserInfoViewModel>().apply { initData(me) }
        info.setEvent(MyUserInfoContract.Event.UpdateImageVoiceVideoFile(picture(), UpdateFileType.IMAGE))
        // The avatar counts as saved once the stored value has become a URL beginning with http.
        awaitUntil { user().avatar.startsWith("http") }
        // 昵称：InputScreen 确认后经 CommonEventBus 交回
        val input = GlobalContext.get().get<InputViewModel> { parametersOf(me.toString()) }
        // The input screen is opened for the nickname type with the current nickname as its
        // starting text.
        input.initData(InputUtils.InputType.MINE_USER_INFO_MY_NICK_NAME.type, user().nickname)
        input.setEvent(InputContract.Event.UpdateInput("新名字"))
        input.setEvent(InputContract.Event.OnConfirmClick)
        awaitUntil { user().nickname == "新名字" }
        info.setEvent(MyUserInfoContract.Event.OnConfirmSex(2))
        // The nickname is checked again so the sex update is seen not to overwrite it.
        awaitUntil { user().sex == 2 && user().nickname == "新名字" }
        // The avatar in the view state must be the same one the server stored.
        assertEquals(user().avatar, info.viewState.value.userInfo.avatar)
    }

    @Test
    fun job79_turningOffAddMeReachesTheServer() {
        openMine().setEvent(MineContract.Event.GotoSettingEvent)
        awaitUntil { MineUtils.userInfo.id == me }
        val privacy = vm<PrivacySetViewModel>().apply { initData(0) }
        privacy.setEvent(PrivacySetContract.Event.OnCheckedChangeCanAddMe(false))
        // The privacy map's canAddFriend entry must become false on the server.
        awaitUntil { synchronized(store) { user().privacy["canAddFriend"] } == false }
    }

    @Test
    fun job80_changedPasswordLogsOut() {
        val pwd = vm<ModifyPwdViewModel>()
        // The old password must be the account's current one for the change to go through.
        pwd.setEvent(ModifyPwdContract.Event.OnUpdateOldPwd("secret1"))
        pwd.setEvent(ModifyPwdContract.Event.OnUpdatePwd("Newpass12"))
        pwd.setEvent(ModifyPwdContract.Event.OnUpdateConfirmPwd("Newpass12"))
        // The button state must become enabled before the change is sent.
        awaitUntil { pwd.viewState.value.isEnable }
        pwd.setEvent(ModifyPwdContract.Event.ModifyPwd)
        awaitUntil { user().password == "Newpass12" && DataCenter.loginInfo == null }
        // Besides clearing the local session, every server token for me must be gone.
        assertTrue(synchronized(store) { me !in store.tokens.values })
    }

    @Test
    fun job81_feedbackCarriesTheUploadedScreenshot() {
        val feedback = vm<FeedbackViewModel>().apply { initData(me) }
        feedback.setEvent(FeedbackContract.Event.UpdateImageVoiceVideoFile(picture(), UpdateFileType.IMAGE))
        // The upload must finish before submitting, so the feedback carries the screenshot's URL.
        awaitUntil { feedback.viewState.value.imageList.size == 1 }
        feedback.setEvent(FeedbackContract.Event.SubmitFeedBack("闪退了", "qq 123"))
        awaitUntil { synchronized(store) { store.feedback.any { it["userId"] == me } } }
        val sent = synchronized(store) { store.feedback.last { it["userId"] == me } }
        assertEquals("闪退了", sent["content"])
        // The stored attachment URLs must contain the origin URL of the uploaded image.
        assertTrue(sent["attachmentUrls"].toString().contains(feedback.viewState.value.imageList[0].originUrl!!))
    }

    @Test
    fun job82_aboutShowsTheAppAndCopiesTheLink() {
        // Built without parameters, unlike the other models here.
        val about = GlobalContext.get().get<RelationViewModel>().apply { initData() }
        assertEquals(SiteManager.bwConfig.appName.orEmpty(), about.viewState.value.appName)
        about.setEvent(RelationContract.Event.CopyLink("https://im.example/"))
        val clip = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text must become the primary clip's first item.
        awaitUntil { clip.primaryClip?.getItemAt(0)?.text == "https://im.example/" }
    }

    @Test
    fun job83_logoutEndsTheSessionAndTheNextUserGetsTheirOwnDatabase() {
        // A non-empty list before logout shows this user's database is in use.
        val first = vm<ChatsViewModel>().apply { initData() } // the main screen's chat list, in this user's database
        awaitUntil { first.viewState.value.chatList.isNotEmpty() }
        val setting = vm<SettingViewModel>().apply { initData() }
        setting.setEvent(SettingContract.Event.OnShowDialogLogout)
        awaitUntil { setting.viewState.value.showLogoutDialog }
        setting.setEvent(SettingContract.Event.OnConfirmLogout)
        awaitUntil { DataCenter.loginInfo == null }
        // The logout must also remove all of my tokens from the server.
        assertTrue(synchronized(store) { me !in store.tokens.values })
        // jobs 15, 83: the next user logs in on the login screen; their chat list is in their own database
        val next = TestApp.register("n$tag", "136${"%08d".format(tag)}").let { store.findLogin("n$tag")!!.id }
        TestApp.loginOnScreen("n$tag")
        val chats = vm<ChatsViewModel>().apply { initData() }
        awaitUntil { chats.viewState.value.chatList.isNotEmpty() }
        // The next user's list must come from a database file named after their own id.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("app_user_$next.db").exists())
    }

    @Test
    fun job84_clearAllMessagesEmptiesTheLocalStore() {
        val local = GlobalContext.get().get<LocalMessageRepository> { parametersOf(me.toString()) }
        // A local row with chat type 1 and peer 11, so latestOne(1, 11) can find it.
        runBlocking { local.upsertAll(listOf(MessageBean(chatType = 1, peerId = 11, messageId = 1, nonce = 1, timestamp = 1))) }
        val setting = vm<SettingViewModel>()
        setting.setEvent(SettingContract.Event.OnConfirmClearAllMessages)
        awaitUntil { runBlocking { local.latestOne(1, 11) } == null }
    }

    @Test
    fun job85_destroyedAccountIsGoneAndLoggedOut() {
        val setting = vm<SettingViewModel>()
        setting.setEvent(SettingContract.Event.OnConfirmDestroy)
        // The account must be marked destroyed on the server and the local session cleared.
        awaitUntil { user().destroyed && DataCenter.loginInfo == null }
        // the logout after it is answered (no 401): the socket service is stopped
        assertEquals(TcpService::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStoppedService?.component?.className)
    }

    @Test
    fun job86_blacklistListsAndRemovesABlockedUser() {
        // Registering the other user logs them in, so me has to log in again on the next line.
        val other = TestApp.registerAndLogin("o$tag", "136${"%08d".format(tag)}").userId!!.toLong()
        TestApp.login("m$tag")
        // The block is written straight into the store, keyed by me, with the current time as
        // value.
        synchronized(store) { store.blocks.getOrPut(me) { LinkedHashMap() }[other] = System.currentTimeMillis() }
        val black = vm<BlackListViewModel>().apply { initData(0) }
        awaitUntil { black.viewState.value.currentList.size == 1 }
        black.setEvent(BlackListContract.Event.RemoveFromBlackList(black.viewState.value.currentList[0]))
        awaitUntil { black.viewState.value.currentList.isEmpty() }
        // Removal must also clear my blocks on the server.
        assertTrue(synchronized(store) { store.blocks[me].isNullOrEmpty() })
    }

    private fun picture(): Uri {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "shot.png")
        // 2048 bytes, each the low byte of its index, written to a file and returned as a file
        // Uri.
        file.writeBytes(ByteArray(2048) { it.toByte() })
        return Uri.fromFile(file)
    }
}
