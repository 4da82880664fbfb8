/*
 * Covers the contract jobs by driving each screen's ViewModel, all resolved from Koin for the
 * logged-in user, against the test backend. A test logs one user in to publish contracts straight
 * through the repository, then logs a second user in and sends that user's ViewModel events. It
 * polls the view state with awaitUntil, and where it matters it reads the server's data back
 * through the same repository. The helpers vm() and repo() read the current login each time they
 * are called, so whatever they return always belongs to whoever logged in last.
 */
package com.im.yxt.ui.screen.main.moments

import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.common.network.entity.ContractBean
import com.im.yxt.common.network.entity.CreateContractReq
import com.im.yxt.common.network.entity.FollowContractReq
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.contract.IContractRepository
import com.im.yxt.testing.TestApp
import com.im.yxt.testing.TestApp.awaitUntil
import com.im.yxt.ui.screen.main.moments.detail.ContractDetailContract
import com.im.yxt.ui.screen.main.moments.detail.ContractDetailViewModel
import com.im.yxt.ui.screen.main.moments.forwar.ContractForwardContract
import com.im.yxt.ui.screen.main.moments.forwar.ContractForwardViewModel
import com.im.yxt.ui.screen.main.moments.page.box.ContractBoxContract
import com.im.yxt.ui.screen.main.moments.page.box.ContractBoxViewModel
import com.im.yxt.ui.screen.main.moments.page.join.ContractJoinViewModel
import com.im.yxt.ui.screen.main.moments.publish.PublishContract
import com.im.yxt.ui.screen.main.moments.publish.PublishViewModel
import com.im.yxt.ui.screen.main.moments.setting.ContractSettingContract
import com.im.yxt.ui.screen.main.moments.setting.ContractSettingViewModel
import com.im.yxt.ui.screen.main.moments.signin.SignInContract
import com.im.yxt.ui.screen.main.moments.signin.SignInViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** Jobs 70–76 (contracts) through their ViewModels, Koin and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContractJobsTest {
    /**
     * Six trailing nanoTime digits keep user names unique across runs; JUnit makes a new instance
     * for each test, so this and mobile start fresh for every test.
     */
    private val tag = System.nanoTime().toString().takeLast(6)
    private var mobile = 0

    @Before
    fun start() {
        TestApp.start()
    }

    /**
     * Builds an 11-character number: with tag "123456", the first call gives "139123456" + "0" +
     * "0" = "13912345600" and the second gives "13912345610". Every test logs in at most twice, so
     * the counter stays below 10.
     */
    private fun login(name: String) = TestApp.registerAndLogin("$name$tag", "139${tag}${mobile++}0".take(11))

    /**
     * Throws if no one is logged in, so it must be called after login(); the ViewModel is built
     * for that user's id.
     */
    private inline fun <reified T : BaseViewModel<*, *, *>> vm(): T =
        GlobalContext.get().get { parametersOf(DataCenter.loginInfo!!.userId!!) }

    /**
     * Gives a repository bound to whoever is logged in now, so the same call made after a second
     * login acts as the new user.
     */
    private fun repo(): IContractRepository = GlobalContext.get().get { parametersOf(DataCenter.loginInfo!!.userId!!) }

    /** The logged-in user publishes a contract for [people] people; returns it as the feed shows it. */
    private fun publish(title: String, people: Int = 5): ContractBean = runBlocking {
        // first() waits for the create call's single result before the feed is read, so the new
        // contract is already on the server.
        repo().createContract(CreateContractReq(DataCenter.myUserId, title, "$title 群", "$title 内容", validDuration = 3,
            topicType = listOf(1), userCount = people)).first()
        // Finds the contract by title on the first 30-item page; if it is not there, first throws
        // and the test fails.
        repo().contractPage(1, 30).first().list.first { it.title == title }
    }

    @Test
    fun job70_feedLikeJoinBlock() {
        login("bob")
        // Bob publishes the contract, so alice can like, join and block him as another user.
        val c = publish("周末爬山")
        val me = login("alice").userId!!.toLong()
        val box = vm<ContractBoxViewModel>().apply { initData() }
        awaitUntil { box.viewState.value.contractBoxList.any { it.id == c.id } }
        fun item() = box.viewState.value.contractBoxList.first { it.id == c.id }

        box.setEvent(ContractBoxContract.Event.LikeContract(item()))
        // Each lookup calls item() again, because every update puts a new bean into the state
        // list.
        awaitUntil { item().likes.any { it.userId == me } }
        box.setEvent(ContractBoxContract.Event.JoinContract(item()))
        // Joining goes through a confirmation: the event only raises the tip dialog, and the
        // follow happens on the confirm.
        awaitUntil { box.viewState.value.showTipDialog }
        box.setEvent(ContractBoxContract.Event.JoinContractTipConfirm(true))
        awaitUntil { item().followers.any { it.followerId == me } }
        box.setEvent(ContractBoxContract.Event.BlockUser(item()))
        box.setEvent(ContractBoxContract.Event.BlockUserConfirm)
        awaitUntil { box.viewState.value.contractBoxList.none { it.id == c.id } }
        // The block has to hide the contract on the server as well, so it is still missing from
        // alice's next fetched page.
        assertTrue(runBlocking { repo().contractPage(1, 30).first().list.none { it.id == c.id } })
    }

    @Test
    fun job71_joinedListHoldsOnlyJoined() {
        login("bob")
        val joined = publish("读书会")
        val other = publish("夜跑")
        login("alice")
        // Alice follows only the first contract, straight through the repository, so the joined
        // list must hold it and leave out the second.
        runBlocking { repo().followContract(FollowContractReq(DataCenter.myUserId, joined.id)).first() }
        val page = vm<ContractJoinViewModel>().apply { initData() }
        awaitUntil { page.viewState.value.contractJoinedList.isNotEmpty() }
        val ids = page.viewState.value.contractJoinedList.map { it.id }
        assertTrue(joined.id in ids)
        assertFalse(other.id in ids)
    }

    @Test
    fun job72_detailJoinAndLike() {
        login("bob")
        val c = publish("看展", people = 2)
        login("alice")
        // The detail ViewModel takes its contract from this shared slot, so it has to be set
        // before initData.
        ContractUtils.detailContractItem = c
        val detail = vm<ContractDetailViewModel>().apply { initData() }
        // This is checked with no wait, so initData fills the detail straight from the item; the
        // expected text is publish()'s "$title 内容".
        assertEquals("看展 内容", detail.viewState.value.detail.content)
        detail.setEvent(ContractDetailContract.Event.OnJoinClick)
        awaitUntil { detail.viewState.value.joinTopic }
        // The contract was published for two people, and after alice's join it lists one
        // participant.
        assertEquals(1, detail.viewState.value.detail.participants.size)
        detail.setEvent(ContractDetailContract.Event.OnLikeClick)
        awaitUntil { detail.viewState.value.isLiked }
    }

    @Test
    fun job73_publishWithCustomTopic() {
        login("bob")
        val publish = vm<PublishViewModel>().apply { initData() }
        // Both lists must have loaded before a topic or a validity index can be chosen.
        awaitUntil { publish.viewState.value.topicList.isNotEmpty() && publish.viewState.value.validTimeList.isNotEmpty() }
        publish.setEvent(PublishContract.Event.OnTitleChange("周末骑行"))
        publish.setEvent(PublishContract.Event.OnContentChange("环湖一圈"))
        // The group name arrives over the event bus rather than as a ViewModel event, and it must
        // be in place before publishing.
        CommonEventBus.tryEmit(CommonEvent.UpdateContractGroupName("骑行群"))
        publish.setEvent(PublishContract.Event.OnCreateCustomTopic("骑行", emptyList()))
        awaitUntil { publish.viewState.value.canPublish }
        // Picks the second validity option; the duration it yields is read at once and then
        // compared with what the server stored.
        publish.setEvent(PublishContract.Event.OnConfirmValidTime(1))
        val hours = publish.viewState.value.validDuration
        publish.setEvent(PublishContract.Event.OnPublishClick)
        awaitUntil { !publish.viewState.value.isPublishing }
        val c = runBlocking { repo().contractPage(1, 30).first().list.first { it.title == "周末骑行" } }
        assertEquals("骑行群", c.groupName)
        assertEquals(listOf("骑行"), c.topicWords)
        assertEquals(hours, c.validDuration)
    }

    @Test
    fun job74_forwardWithComment() {
        login("bob")
        val c = publish("露营")
        login("alice")
        ContractUtils.forwardContractItem = c
        val forward = vm<ContractForwardViewModel>().apply { initData(1) }
        forward.setEvent(ContractForwardContract.Event.OnContentChange("一起吧"))
        forward.setEvent(ContractForwardContract.Event.OnConfirmClick)
        awaitUntil { !forward.viewState.value.isSubmitting }
        // Takes the first item on alice's feed page as the forward she just made; its link to the
        // source contract and its comment are then checked.
        val f = runBlocking { repo().contractPage(1, 30).first().list.first() }
        assertEquals(c.id, f.originalContractId)
        assertEquals("一起吧", f.content)
        ContractUtils.detailContractItem = f
        // A contract rebuilt from the feed must still be marked as a forward when its detail
        // opens.
        assertTrue(vm<ContractDetailViewModel>().apply { initData() }.viewState.value.detail.isForward)
    }

    @Test
    fun job75_preferencesReachTheServer() {
        login("bob")
        val setting = vm<ContractSettingViewModel>().apply { initData() }
        // Waits for the stored setting to load and for at least two headcount options, because
        // index 1 is chosen below.
        awaitUntil { setting.viewState.value.settingId != null && setting.viewState.value.userCountList.size > 1 }
        setting.setEvent(ContractSettingContract.Event.OnCheckedChangeTopicGroupChatDnd(true))
        // Polls the server, not the view state, so the switch only passes once it has been saved.
        awaitUntil { runBlocking { repo().getContractSetting().first() }.groupDnd }
        setting.setEvent(ContractSettingContract.Event.OnConfirmContractPersonNum(1))
        val count = setting.viewState.value.userCountList[1].valueToInt()
        // Both preferences must be on the server together, so saving the headcount must not reset
        // the earlier DND flag.
        awaitUntil { runBlocking { repo().getContractSetting().first() }.let { it.groupDnd && it.userCount == count } }
    }

    @Test
    fun job76_dailyCheckIn() {
        login("bob")
        val signIn = vm<SignInViewModel>().apply { initData() }
        awaitUntil { !signIn.viewState.value.isLoading && signIn.viewState.value.signInConfigs.isNotEmpty() }
        // A user who has just registered starts the day unsigned.
        assertFalse(signIn.viewState.value.isTodaySigned)
        signIn.setEvent(SignInContract.Event.SignIn)
        awaitUntil { signIn.viewState.value.isTodaySigned }
        val s = signIn.viewState.value
        // After the first sign-in the point total equals the first configured day's reward.
        assertEquals(signIn.viewState.value.signInConfigs.first().point, s.totalPoints)
        assertTrue(s.calendarDays.any { it.isCurrentDay && it.isSigned })
    }
}
