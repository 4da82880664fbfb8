/*
 * Tests the contacts jobs through ViewModels taken from Koin with the logged-in user's id as a
 * string parameter. Before each test, Bob is registered but not logged in, and "me" is registered
 * and logged in, both with names and phones built from a clock-based tag. Tests change
 * friendships, requests and blocks in the store under its lock, send contract events, and poll
 * with awaitUntil until the store or the view state matches. The settings() helper befriends Bob
 * before opening his settings, so the alias, delete, block and clear jobs all start from an
 * existing friendship.
 */
package com.im.yxt.ui.screen.main.friend

import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.repo.friend.LocalFriendRepository
import com.im.yxt.testing.TestApp
import com.im.yxt.testing.TestApp.awaitUntil
import com.im.yxt.ui.screen.apply.friend.ApplyFriendListContract
import com.im.yxt.ui.screen.apply.friend.ApplyFriendListViewModel
import com.im.yxt.ui.screen.main.friend.filter.FriendFilterContract
import com.im.yxt.ui.screen.main.friend.filter.FriendFilterViewModel
import com.im.yxt.ui.screen.main.friend.search.SearchContract
import com.im.yxt.ui.screen.main.friend.search.SearchViewModel
import com.im.yxt.ui.screen.message.personal.info.PersonInfoViewModel
import com.im.yxt.ui.screen.message.personal.setting.PersonalSettingContract.Event
import com.im.yxt.ui.screen.message.personal.setting.PersonalSettingViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import stubs.backend.Apply
import stubs.backend.Chat

/** Jobs 46–54 through the ViewModels that Koin hands the screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class FriendJobsTest {
    private val store get() = TestApp.backend.store
    private val tag = System.nanoTime() % 100_000_000
    private var me = 0L
    private var bob = 0L

    /** Bob and "me" registered; "me" logged in. */
    @Before
    fun start() {
        TestApp.start()
        // Only registered, so his id is read back from the store by account name.
        bob = TestApp.register("bob$tag", "139${"%08d".format(tag)}").let { store.findLogin("bob$tag")!!.id }
        // "me" logs in last, so the session belongs to this id.
        me = TestApp.registerAndLogin("me$tag", "138${"%08d".format(tag)}").userId!!.toLong()
    }

    /**
     * Bounded to BaseViewModel; Koin resolves T by its reified type and passes me as a string.
     */
    private inline fun <reified T : BaseViewModel<*, *, *>> vm(): T = GlobalContext.get().get { parametersOf("$me") }

    @Test
    fun job46_contactsShowServerFriends() {
        synchronized(store) { store.befriend(me, bob) }
        val vm = vm<FriendViewModel>().apply { initData() }
        // The list must hold exactly Bob's id as a string and nothing else.
        awaitUntil { vm.viewState.value.friendList.map { it.friendId } == listOf("$bob") }
    }

    @Test
    fun job47_filterFriendsByName() {
        val carol = TestApp.register("carol$tag", "137${"%08d".format(tag)}").let { store.findLogin("carol$tag")!!.id }
        synchronized(store) { store.befriend(me, bob); store.befriend(me, carol) }
        // opened from the contacts tab, which keeps the friends locally (the filter shows those, then the server's)
        val local = GlobalContext.get().get<LocalFriendRepository> { parametersOf("$me") }
        vm<FriendViewModel>().initData()
        // The friends must reach the local repository before the filter opens, so the filter
        // starts from the locally stored list.
        awaitUntil { runBlocking { local.getAll().size == 2 } }
        val vm = vm<FriendFilterViewModel>().apply { initData(0) }
        awaitUntil { vm.viewState.value.friendList.size == 2 }
        vm.setEvent(FriendFilterContract.Event.InputSearchKeyWordsEvent("BOB"))
        // Checked without waiting, so filtering runs synchronously; upper-case BOB matching
        // bob$tag shows the match ignores case.
        assertEquals(listOf("bob$tag"), vm.viewState.value.filterList.map { it.displayName })
    }

    @Test
    fun job47_aNameTypedBeforeTheFriendsArriveFiltersThem() {
        synchronized(store) { store.befriend(me, bob) }
        val vm = vm<FriendFilterViewModel>().apply { initData(0) }
        // The keyword is set before the friend list has loaded, so the filter must apply it once
        // the friends arrive.
        vm.setEvent(FriendFilterContract.Event.InputSearchKeyWordsEvent("BOB"))
        awaitUntil { vm.viewState.value.filterList.map { it.displayName } == listOf("bob$tag") }
    }

    @Test
    fun job48_findUserAndSendRequest() {
        val vm = vm<SearchViewModel>().apply { initData(0) }
        vm.setEvent(SearchContract.Event.InputSearchKeyWordsEvent("bob$tag"))
        awaitUntil { vm.viewState.value.searchList.isNotEmpty() }
        // single() fails if the search returned more than one match.
        vm.setEvent(SearchContract.Event.ShowAddFriend(vm.viewState.value.searchList.single()))
        vm.setEvent(SearchContract.Event.AddFriend("hi"))
        // The request must reach the store with me as sender, Bob as target and the typed remark.
        awaitUntil { synchronized(store) { store.applies.any { it.sendId == me && it.targetId == bob && it.remark == "hi" } } }
    }

    @Test
    fun job49_acceptRequest() {
        // A request from Bob to me is put straight into the store, taking its id from
        // store.nextId().
        synchronized(store) { store.applies += Apply(store.nextId(), bob, me, "hello", 0, 4) }
        val vm = vm<ApplyFriendListViewModel>().apply { initData(0) }
        awaitUntil { vm.viewState.value.currentList.isNotEmpty() }
        vm.setEvent(ApplyFriendListContract.Event.AccentEvent(vm.viewState.value.currentList.single()))
        // Accepting must create the friendship in both directions.
        awaitUntil { synchronized(store) { store.isFriend(me, bob) && store.isFriend(bob, me) } }
    }

    @Test
    fun job50_viewProfile() {
        val vm = vm<PersonInfoViewModel>().apply { initData("$bob") }
        awaitUntil { vm.viewState.value.userInfo.id == bob }
        // The profile view must also know the logged-in user's id.
        assertEquals(me, vm.viewState.value.myUserId)
    }

    /**
     * Creates the friendship first, then opens the settings screen for Bob's id.
     */
    private fun settings(): PersonalSettingViewModel {
        synchronized(store) { store.befriend(me, bob) }
        return vm<PersonalSettingViewModel>().apply { initData(bob) }
    }

    @Test
    fun job51_setAlias() {
        val vm = settings()
        vm.setEvent(Event.UpdateAlias("Bobby"))
        awaitUntil { vm.viewState.value.friendInfo.displayName == "Bobby" }
        // The alias must also reach the server-side link from me to Bob.
        assertEquals("Bobby", store.links(me)[bob]!!.alias)
    }

    @Test
    fun job52_deleteFriend() {
        val vm = settings()
        // The dialog is shown before confirming, the same order the screen uses.
        vm.setEvent(Event.ShowDelFriend)
        vm.setEvent(Event.DelFriend)
        awaitUntil { synchronized(store) { !store.isFriend(me, bob) } }
    }

    @Test
    fun job53_blockThenUnblock() {
        val vm = settings()
        vm.setEvent(Event.OnCheckedChangeBlackList(true))
        // Checking the switch must open the tip dialog synchronously rather than block at once.
        assertTrue(vm.viewState.value.isShowBlockListTipDialog)
        vm.setEvent(Event.OnConfirmAddToBlackList)
        // Both the store and the view state must report the block before it is undone.
        awaitUntil { synchronized(store) { store.blocked(me, bob) } && vm.viewState.value.isBlackList }
        vm.setEvent(Event.OnCheckedChangeBlackList(false))
        awaitUntil { synchronized(store) { !store.blocked(me, bob) } }
    }

    @Test
    fun job54_clearChatHistory() {
        val vm = settings()
        // A message from me to Bob is posted so there is history to clear.
        synchronized(store) { store.post(Chat.PRIVATE, 1, me, bob, """{"content":"hello"}""") }
        vm.setEvent(Event.ShowDialogClearMessage)
        vm.setEvent(Event.OnConfirmClearMessage)
        awaitUntil { synchronized(store) { store.historyOf(me, Chat.PRIVATE, bob).isEmpty() } }
    }
}
