/*
 * Exercises the group features through Koin-resolved ViewModels and repositories. setUp registers
 * a second user, other, then registers and logs in me, and makes the two friends. group() creates
 * a group as me, can add other to it, and sets it as GroupUtils.groupInfo. Each test then sends
 * contract events, or emits on CommonEventBus, and waits with awaitUntil until the store or the
 * viewState shows the outcome. Tests that act as other first log in with other's account and
 * resolve their ViewModels with other's id.
 */
package com.im.yxt.ui.screen.message.group

import android.net.Uri
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.common.network.entity.CreateGroupReq
import com.im.yxt.common.network.entity.FriendBean
import com.im.yxt.common.network.entity.GroupBean
import com.im.yxt.common.network.entity.GroupMemberBean
import com.im.yxt.common.ui.statuslayout.LayoutStatus
import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.testing.TestApp
import com.im.yxt.testing.TestApp.awaitUntil
import com.im.yxt.ui.screen.apply.group.GroupListContract
import com.im.yxt.ui.screen.apply.group.GroupListViewModel
import com.im.yxt.ui.screen.input.InputContract
import com.im.yxt.ui.screen.input.InputUtils
import com.im.yxt.ui.screen.input.InputViewModel
import com.im.yxt.ui.screen.main.chat.ChatsContract.ChatType
import com.im.yxt.ui.screen.message.UpdateFileType
import com.im.yxt.ui.screen.message.group.apply.ApplyGroupListContract
import com.im.yxt.ui.screen.message.group.apply.ApplyGroupListViewModel
import com.im.yxt.ui.screen.message.group.fileshare.FileShareContract
import com.im.yxt.ui.screen.message.group.fileshare.FileShareViewModel
import com.im.yxt.ui.screen.message.group.manage.ManageContract
import com.im.yxt.ui.screen.message.group.manage.ManageViewModel
import com.im.yxt.ui.screen.message.group.manage.manager.ManagerViewModel
import com.im.yxt.ui.screen.message.group.manage.mute.MuteViewModel
import com.im.yxt.ui.screen.message.group.manage.transfer.GroupTransferContract
import com.im.yxt.ui.screen.message.group.manage.transfer.GroupTransferViewModel
import com.im.yxt.ui.screen.message.group.member.GroupMemberContract
import com.im.yxt.ui.screen.message.group.member.GroupMemberViewModel
import com.im.yxt.ui.screen.message.group.member.choose.ChooseMemContract
import com.im.yxt.ui.screen.message.group.member.choose.ChooseMemUtils
import com.im.yxt.ui.screen.message.group.member.choose.ChooseMemViewModel
import com.im.yxt.ui.screen.message.group.notice.NoticeContract
import com.im.yxt.ui.screen.message.group.notice.NoticeViewModel
import com.im.yxt.ui.screen.message.qr.QRUtils
import com.im.yxt.ui.screen.message.qr.QRViewModel
import com.im.yxt.ui.screen.message.qr.scan.ScanContract
import com.im.yxt.ui.screen.message.qr.scan.ScanViewModel
import com.im.yxt.ui.screen.message.qr.scan.decodeQrBitmap
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubs.backend.Chat
import stubs.backend.Role
import java.io.File

/** Jobs 55–69 through the app's ViewModels and repositories, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class GroupJobsTest {
    /**
     * A getter, so it always reads the backend of the app that setUp started.
     */
    private val store get() = TestApp.backend.store
    private var me = 0L
    private var other = 0L

    /**
     * Registers other first and me last, so the session left logged in is me's; other only logs in
     * inside tests that act as that user.
     */
    @Before
    fun setUp() {
        TestApp.start()
        // One tag serves both users; %08d zero-pads it, so tag 5 gives phones 13700000005 and
        // 13900000005.
        val tag = System.nanoTime() % 100_000_000
        TestApp.register("b$tag", "137%08d".format(tag))
        other = store.findLogin("b$tag")!!.id
        me = TestApp.registerAndLogin("a$tag", "139%08d".format(tag)).userId!!.toLong()
        store.befriend(me, other)
    }

    /**
     * Bound only by Any, so it resolves repositories as well as ViewModels; user defaults to me
     * and is passed to Koin as a string.
     */
    private inline fun <reified T : Any> vm(user: Long = me): T = GlobalContext.get().get { parametersOf("$user") }

    /**
     * Creates the group through the app's repository and takes its first emission. other is added
     * straight into the store, which gives the group two members. Setting GroupUtils.groupInfo is
     * what ViewModels that are started with a dummy argument rely on.
     */
    private fun group(name: String = "测试群", withOther: Boolean = true): GroupBean = runBlocking {
        vm<IGroupRepository>().createGroup(CreateGroupReq(name, "简介")).first().also {
            if (withOther) store.addMembers(store.group(it.id), listOf(other))
            GroupUtils.groupInfo = it
        }
    }

    private fun otherAsMember(g: GroupBean) = GroupMemberBean(groupId = g.id, userId = other)

    /**
     * Waits for two members, so it only suits groups made with other in them; with withOther =
     * false the condition never holds.
     */
    private fun settings(g: GroupBean) = vm<GroupSettingViewModel>().apply {
        initData("${g.id}")
        awaitUntil { viewState.value.groupInfo.id == g.id && viewState.value.groupMembers.size == 2 }
    }

    @Test
    fun j55_listsAndFindsMyGroups() {
        val g = group("Alpha群")
        val model = vm<GroupListViewModel>().apply { initData(1) }
        awaitUntil { model.viewState.value.currentList.any { it.id == g.id } }
        model.setEvent(GroupListContract.Event.InputSearchKeyWordsEvent("Alpha"))
        awaitUntil { model.viewState.value.searchList.map { it.id } == listOf(g.id) }
        // Beta群 is made after the first load, so finding it checks that RefreshEvent reloads the
        // list.
        val later = group("Beta群")
        model.setEvent(GroupListContract.Event.RefreshEvent)
        awaitUntil { model.viewState.value.currentList.any { it.id == later.id } }
    }

    @Test
    fun j56_settingsShowGroupAndPinIt() {
        val g = group()
        val model = settings(g)
        // The creator of the group counts as a manager in the settings view.
        assertEquals(true, model.viewState.value.isCurrentManager)
        model.setEvent(GroupSettingContract.Event.OnCheckedChangeTop(true))
        awaitUntil { store.group(g.id).members.getValue(me).top }
        model.setEvent(GroupSettingContract.Event.OnCheckedChangeDnd(true))
        // The second wait needs top and dnd both set, so it also shows that the dnd change left
        // the pin in place.
        awaitUntil { store.group(g.id).members.getValue(me).run { top && dnd } }
    }

    @Test
    fun j56_memberLeavesTheGroup() {
        val g = group()
        // Acting as other needs both other's login and a ViewModel resolved with other's id.
        TestApp.login(store.user(other).account)
        val model = vm<GroupSettingViewModel>(other).apply { initData("${g.id}") }
        awaitUntil { model.viewState.value.groupInfo.id == g.id }
        // Sent in order: first the exit request, then its confirmation; only the second should
        // remove other from the group.
        model.setEvent(GroupSettingContract.Event.exitGroup)
        model.setEvent(GroupSettingContract.Event.OnConfirmExitGroup)
        awaitUntil { !store.group(g.id).members.containsKey(other) }
    }

    @Test
    fun j56_clearsTheGroupHistory() {
        val g = group()
        synchronized(store) { store.post(Chat.GROUP, 1, other, g.id, """{"content":"hi"}""") }
        val model = settings(g)
        // settings() runs first and the history is checked before clearing, so the empty history
        // afterwards comes from the clear.
        assertEquals(1, store.historyOf(me, Chat.GROUP, g.id).size)
        model.setEvent(GroupSettingContract.Event.DeletionChattingRecord)
        model.setEvent(GroupSettingContract.Event.OnConfirmClearMessage)
        awaitUntil { store.historyOf(me, Chat.GROUP, g.id).isEmpty() }
    }

    @Test
    fun j57_invitesAFriend() {
        val g = group(withOther = false)
        val model = vm<GroupSettingViewModel>().apply { initData("${g.id}") }
        awaitUntil { model.viewState.value.groupMembers.size == 1 }
        // Emitted only after the model has loaded its single member, so the invite reaches an
        // initialized ViewModel.
        CommonEventBus.tryEmit(CommonEvent.InviteFriendsIntoGroup(listOf(FriendBean(friendId = "$other"))))
        awaitUntil { model.viewState.value.groupMembers.size == 2 && store.group(g.id).members.containsKey(other) }
        awaitUntil { ShadowToast.showedToast("邀请成功") }
    }

    @Test
    fun j58_removesAMemberChosenInTheList() {
        val g = group()
        settings(g)
        val choose = vm<ChooseMemViewModel>().apply {
            // Opens the chooser in remove-from-group mode with multi-select; the chosen row must
            // come from its loaded list.
            initData(g.id, ChooseMemUtils.MemChooseType.REMOVE_OUT_FROM_GROUP.type, ChooseMemUtils.SelMode.MUL.type)
        }
        awaitUntil { choose.viewState.value.currentList.any { it.userId == other } }
        choose.setEvent(ChooseMemContract.Event.ItemClickEvent(choose.viewState.value.currentList.first { it.userId == other }))
        choose.setEvent(ChooseMemContract.Event.ConfirmClickEvent)
        awaitUntil { !store.group(g.id).members.containsKey(other) }
    }

    @Test
    fun j59_membersListedAndFiltered() {
        val g = group()
        val model = vm<GroupMemberViewModel>().apply { initData("${g.id}") }
        awaitUntil { model.viewState.value.groupMembers.size == 2 }
        val name = store.user(other).nickname
        model.setEvent(GroupMemberContract.Event.InputSearchKeyWordsEvent(name))
        // Asserted with no wait, so the filter must apply synchronously within setEvent.
        assertEquals(listOf(other), model.viewState.value.filterList.map { it.userId })
    }

    @Test
    fun j60_renamesGroupThroughTheInputScreen() {
        val g = group()
        settings(g)
        vm<InputViewModel>().apply {
            // The input screen edits the group name; settings(g) runs first and loads that group.
            initData(InputUtils.InputType.GROUP_NAME.type, "")
            setEvent(InputContract.Event.UpdateInput("新群名"))
            setEvent(InputContract.Event.OnConfirmClick)
        }
        awaitUntil { store.group(g.id).name == "新群名" }
    }

    @Test
    fun j61_publishesReadsAndDeletesANotice() {
        val g = group()
        vm<NoticeViewModel>().apply {
            // initData(0) works on GroupUtils.groupInfo, which group() has set to this group.
            initData(0)
            setEvent(NoticeContract.Event.UpdateInput("周五发版"))
            setEvent(NoticeContract.Event.PublishNotice)
        }
        awaitUntil { store.group(g.id).notices.map { it.content } == listOf("周五发版") }
        // The cached group is reloaded from the backend so that it includes the new notice. The
        // second model then starts with the notice text as its input.
        GroupUtils.groupInfo = runBlocking { vm<IGroupRepository>().getGroupInfoFlow(g.id).first() }
        val model = vm<NoticeViewModel>().apply { initData(0) }
        assertEquals("周五发版", model.viewState.value.input)
        model.setEvent(NoticeContract.Event.UpdateInput(""))
        // Publishing an empty input asks to delete the notice: it raises the delete dialog, and
        // only OnConfirmDelNotice removes the notice.
        model.setEvent(NoticeContract.Event.PublishNotice)
        assertEquals(true, model.viewState.value.isShowDialogDelNotice)
        model.setEvent(NoticeContract.Event.OnConfirmDelNotice)
        awaitUntil { store.group(g.id).notices.isEmpty() }
    }

    @Test
    fun j62_mutesEveryone() {
        val g = group()
        vm<ManageViewModel>().apply {
            initData(g.id)
            setEvent(ManageContract.Event.OnCheckedChangeAllMuted(true))
        }
        awaitUntil { store.group(g.id).perms["forbiddenSpeech"] == true }
    }

    @Test
    fun j62_newAvatarReachesTheGroup() {
        val g = group()
        settings(g)
        // A 64-byte file in the app's files dir, handed over as a file: Uri in the same way a
        // picker result would be.
        val png = File(RuntimeEnvironment.getApplication().filesDir, "face.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        vm<ManageViewModel>().apply {
            initData(g.id)
            setEvent(ManageContract.Event.UpdateImageVoiceVideoFile(Uri.fromFile(png), UpdateFileType.IMAGE))
        }
        awaitUntil { store.group(g.id).avatar.isNotEmpty() }
    }

    @Test
    fun j62_dissolvesTheGroup() {
        val g = group()
        vm<ManageViewModel>().apply {
            initData(g.id)
            // The dialog event comes before the confirmation; the check reads store.groups
            // directly for the dissolved flag.
            setEvent(ManageContract.Event.ShowDelGroupDialog)
            setEvent(ManageContract.Event.ConfirmDelGroup)
        }
        awaitUntil { store.groups.getValue(g.id).dissolved }
    }

    @Test
    fun j63_appointsAManager() {
        val g = group()
        vm<ManagerViewModel>().initData(g.id)
        // true appoints; the member bean carries only the group id and other's user id.
        CommonEventBus.tryEmit(CommonEvent.SetManager(listOf(otherAsMember(g)), true))
        awaitUntil { store.group(g.id).members.getValue(other).role == Role.MANAGER }
    }

    @Test
    fun j64_mutesAMember() {
        val g = group()
        val model = vm<MuteViewModel>().apply { initData(g.id) }
        // Waits for the initial load to end, so the list checked afterwards is the one updated by
        // the mute event.
        awaitUntil { !model.viewState.value.isShowLoading }
        CommonEventBus.tryEmit(CommonEvent.SetMute(listOf(otherAsMember(g))))
        awaitUntil { model.viewState.value.currentList.map { it.userId } == listOf(other) }
        assertEquals(true, store.group(g.id).members.getValue(other).muted)
    }

    @Test
    fun j65_transfersOwnership() {
        val g = group()
        vm<GroupTransferViewModel>().apply {
            initData(g.id)
            setEvent(GroupTransferContract.Event.OnConfirmGroupTransfeEvent(otherAsMember(g)))
        }
        awaitUntil { store.group(g.id).ownerId == other }
    }

    @Test
    fun j65_theOwnerIsNotOfferedTheGroup() {
        val g = group()
        val model = vm<GroupTransferViewModel>().apply { initData(g.id) }
        // Candidates come from both the members and the managers, so the owner must be absent from
        // both lists for the result to be exactly [other].
        val candidates = { model.viewState.value.let { it.groupMembers + it.groupManagers }.map { it.userId } }
        awaitUntil { other in candidates() }
        assertEquals(listOf(other), candidates())
    }

    @Test
    fun j66_approvesAJoinRequest() {
        val g = group(withOther = false)
        // A join request from other for g, put straight into the store with an id from
        // store.nextId().
        store.applies += stubs.backend.Apply(store.nextId(), other, g.id, "想加入", 1, 0)
        val model = vm<ApplyGroupListViewModel>().apply { initData(0) }
        awaitUntil { model.viewState.value.currentList.size == 1 }
        // The request is accepted through the event, and the check is that other ends up in the
        // group.
        model.setEvent(ApplyGroupListContract.Event.AccentEvent(model.viewState.value.currentList[0]))
        awaitUntil { store.group(g.id).members.containsKey(other) }
    }

    @Test
    fun j67_uploadsAFileToTheGroupSpace() {
        val g = group()
        val file = File(RuntimeEnvironment.getApplication().filesDir, "plan.txt").apply { writeText("plan") }
        val model = vm<FileShareViewModel>().apply { initData(g.id) }
        // Waits until the space is loaded and empty, so a list of one afterwards can only be the
        // uploaded file.
        awaitUntil { model.viewState.value.layoutStatus == LayoutStatus.EMPTY }
        model.setEvent(FileShareContract.Event.UpdateImageVoiceVideoFile(Uri.fromFile(file), UpdateFileType.FILE))
        awaitUntil { model.viewState.value.currentList.size == 1 }
        val path = model.viewState.value.currentList[0].filePath!!
        // The stored file path leads back to the uploaded bytes, which must be the text written to
        // plan.txt.
        assertEquals("plan", String(TestApp.backend.http.uploaded(path)!!.bytes))
    }

    @Test
    fun j68_groupQrCodeCarriesTheGroup() {
        val g = group()
        QRUtils.groupInfo = g
        val model = vm<QRViewModel>().apply { initData(ChatType.GROUP.type) }
        val code = model.viewState.value.code
        // The code is compared as exact text, spaces included; it must survive encoding into a
        // 300-pixel bitmap and decoding back out.
        assertEquals("""{ "id":${g.id}, "type":${ChatType.GROUP.type}}""", code)
        assertEquals(code, decodeQrBitmap(QRUtils.generateQRCodeBitmap(code, 300)))
    }

    @Test
    fun j69_scanOfAGroupCodeSendsAJoinRequest() {
        val g = group(withOther = false)
        // The code goes through a real encode and decode first; !! fails the test if the bitmap
        // cannot be decoded.
        val code = decodeQrBitmap(QRUtils.generateQRCodeBitmap("""{ "id":${g.id}, "type":${ChatType.GROUP.type}}""", 300))!!
        TestApp.login(store.user(other).account)
        // Scanning a group code as other should open the group-apply dialog for that group, even
        // though the event is named for friends.
        val model = vm<ScanViewModel>().apply { setEvent(ScanContract.Event.ApplyAddFriend(code)) }
        awaitUntil { model.viewState.value.isShowApplyGroupDialog && model.viewState.value.groupInfo.id == g.id }
        model.setEvent(ScanContract.Event.OnApplyGroupConfirm("我是B"))
        // The remark typed into the dialog must reach the stored request together with the sender
        // and the group.
        awaitUntil { store.applies.any { it.sendId == other && it.targetId == g.id && it.remark == "我是B" } }
    }
}
