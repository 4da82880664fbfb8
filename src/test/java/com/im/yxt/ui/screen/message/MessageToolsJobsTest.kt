/*
 * Drives the message tools through their ViewModels rather than the screens. Before each test,
 * login() starts the test app and registers and logs in a new user. vm() then resolves a ViewModel
 * from Koin with that user's id, and the test sends it contract events. Results are read either
 * from the ViewModel's viewState or from the backend store, always under synchronized(store).
 * Where a MainJumpUtils call hands a message on, the test makes that call before initData and then
 * expects the ViewModel to hold that message.
 */
package com.im.yxt.ui.screen.message

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.utils.application
import com.im.yxt.common.network.entity.CreateContractReq
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.contract.IContractRepository
import com.im.yxt.testing.TestApp
import com.im.yxt.testing.TestApp.awaitUntil
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.message.file.FileContract
import com.im.yxt.ui.screen.message.file.FileViewModel
import com.im.yxt.ui.screen.message.preview.PreviewViewModel
import com.im.yxt.ui.screen.message.report.ReportContract
import com.im.yxt.ui.screen.message.report.ReportViewModel
import com.im.yxt.ui.screen.message.sys.SysContract
import com.im.yxt.ui.screen.message.sys.SysMsgUtils
import com.im.yxt.ui.screen.message.sys.SysViewModel
import java.io.File
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 42–45 (preview, file download, report, system notices) through the Koin-built ViewModels. */
@RunWith(RobolectricTestRunner::class)
class MessageToolsJobsTest {
    /**
     * A getter, so each access reads the store of TestApp.backend as it is now, not one captured
     * when the class was built before TestApp.start() ran.
     */
    private val store get() = TestApp.backend.store
    private var me = 0L

    /**
     * Runs before each test, so every test has its own logged-in user and me is set before any
     * vm() call.
     */
    @Before
    fun login() {
        TestApp.start()
        // The tag keeps accounts and phone numbers apart between tests; %08d zero-pads it, so tag
        // 42 gives account t42 and phone 13600000042, and tag 12345678 gives phone 13612345678.
        val tag = System.nanoTime() % 100_000_000
        me = TestApp.registerAndLogin("t$tag", "136${"%08d".format(tag)}").userId!!.toLong()
    }

    /**
     * Works for any BaseViewModel subtype, since the type is reified; the id goes to Koin as a
     * String parameter, as the definitions are keyed by text.
     */
    private inline fun <reified T : BaseViewModel<*, *, *>> vm(): T = GlobalContext.get().get { parametersOf(me.toString()) }

    @Test
    fun job42_previewShowsTheMessageHandedOn() {
        val msg = MessageBean(1, 2L, 3L, messageType = 2, content = ContentBean.toContentStr(ContentBean.Image(originUrl = "u")))
        MainJumpUtils.gotoPreviewScreen(msg)
        // initData comes after the jump; the assertion then requires the ViewModel's state to
        // equal the exact bean handed to gotoPreviewScreen.
        val vm = vm<PreviewViewModel>().apply { initData(0) }
        assertEquals(msg, vm.viewState.value.msg)
    }

    @Test
    fun job43_receivedFileDownloadsIntoTheCache() {
        // The bytes run through every byte value, wrapping past 127 to -128, so any change to a
        // byte shows in the final array comparison.
        val bytes = ByteArray(3000) { it.toByte() }
        val local = File(application.cacheDir, "up.pdf").apply { writeBytes(bytes) }
        // Uploads through the app's own auth repository and keeps only the first ContentBean.File
        // the flow emits, ignoring any other emissions.
        val up = runBlocking {
            TestApp.koin<IAuthRepository>().uploadFileOrImageFlow(local, UpdateFileType.FILE, null)
                .filterIsInstance<ContentBean.File>().first()
        }
        // The upload is renamed report.pdf, so the download cannot be confused with the source
        // file up.pdf, and the bytes compared are the downloaded ones.
        val msg = MessageBean(1, me, 99L, messageType = 3, content = ContentBean.toContentStr(up.copy(name = "report.pdf")))
        MainJumpUtils.gotoFileScreen(FileContract.FromType.FILE_FROM_MESSAGE, msg)
        val vm = vm<FileViewModel>().apply { initData(FileContract.FromType.FILE_FROM_MESSAGE) }
        vm.setEvent(FileContract.Event.DownClick)
        awaitUntil { vm.viewState.value.isDownSuccess }
        assertArrayEquals(bytes, File(application.cacheDir, "report.pdf").readBytes())
        // opened with an app that views files, through the manifest's FileProvider
        val viewer = ComponentName("org.viewer", "org.viewer.View")
        shadowOf(application.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(application.packageManager).addIntentFilterForActivity(viewer,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("content"); addDataType("*/*") })
        vm.setEvent(FileContract.Event.OpenClick)
        awaitUntil { true }
        val open = shadowOf(application).nextStartedActivity
        // The latest toast is the failure message, so a failing run shows what the app reported
        // instead of starting the viewer.
        assertEquals(ShadowToast.getTextOfLatestToast(), "content://com.im.yxt.fileprovider/cache/report.pdf", open?.data.toString())
    }

    @Test
    fun job44_reportAPrivateChatReachesTheBackend() {
        // The report targets id 42 with type 1; the backend records that id as the string "42",
        // which is the value the final assertion expects.
        val vm = vm<ReportViewModel>().apply { initData(1, 42L) }
        val item = vm.viewState.value.currentList.first()
        vm.setEvent(ReportContract.Event.ItemClick(item))
        // OnConfirm is sent only once the confirm dialog is showing, which is the order the screen
        // follows.
        awaitUntil { vm.viewState.value.isShowDialog }
        vm.setEvent(ReportContract.Event.OnConfirm)
        awaitUntil { synchronized(store) { store.reports.any { it["from"] == me } } }
        // me is a new user, so every report from me comes from this test; last picks the one just
        // filed.
        val r = synchronized(store) { store.reports.last { it["from"] == me } }
        assertEquals(item.label to "42", r["content"] to r["respondentUserId"])
    }

    /** A group's report names the group; a contract post's names the post, its type one below the item's id. */
    @Test
    fun reportsOfAGroupAndAContractPostTakeTheirOwnRoutes() {
        val group = synchronized(store) { store.createGroup(me, "team", "", listOf(me)) }
        val contracts = GlobalContext.get().get<IContractRepository> { parametersOf(me.toString()) }
        val post = runBlocking {
            // Creates the post through the contract repository, then finds it by title on the
            // first page of 30 entries to get its id.
            contracts.createContract(CreateContractReq(me, "爬山", "爬山群", "周末", validDuration = 3, topicType = listOf(1), userCount = 5)).first()
            contracts.contractPage(1, 30).first().list.first { it.title == "爬山" }
        }
        for ((type, id) in listOf(2 to group.id, 3 to post.id)) {
            val vm = vm<ReportViewModel>().apply { initData(type, id, me) }
            val item = vm.viewState.value.currentList.first()
            vm.setEvent(ReportContract.Event.ItemClick(item))
            awaitUntil { vm.viewState.value.isShowDialog }
            vm.setEvent(ReportContract.Event.OnConfirm)
            // Waits for each kind in turn, so the group report is stored before the contract
            // report is filed.
            awaitUntil { synchronized(store) { store.reports.any { it["from"] == me && it["kind"] == if (type == 2) "group" else "contract" } } }
        }
        // me filed only these two reports, in the loop's order, so the destructuring yields the
        // group report first and then the contract report.
        val (g, c) = synchronized(store) { store.reports.filter { it["from"] == me } }
        assertEquals("${group.id}", g["groupId"])
        assertEquals(post.id to 0, c["contractId"] to c["type"])
    }

    @Test
    fun job45_systemNoticesListAndOpenOne() {
        // A notice addressed to me alone, so the list cannot show any other notice first.
        synchronized(store) { store.notify("维护通知", "今晚维护", to = me) }
        val vm = vm<SysViewModel>().apply { initData(0) }
        awaitUntil { vm.viewState.value.currentList.isNotEmpty() }
        val notice = vm.viewState.value.currentList.first()
        assertEquals("维护通知", notice.title)
        vm.setEvent(SysContract.Event.ItemClick(notice))
        // Opening a notice stores it in SysMsgUtils.systemBean and marks it read in the store; the
        // test waits for both.
        awaitUntil { SysMsgUtils.systemBean == notice }
        awaitUntil { synchronized(store) { store.notices.last().readBy.contains(me) } }
    }
}
