/*
 * Shows the contact list by first putting the local friend copy into state, then replacing it with
 * the server list and saving that result locally. Search results are kept in filterList, which is
 * recomputed from friendList whenever either the list or the keywords change. initData may run
 * many times, but it starts the event bus collector only once, and that collector refreshes the
 * unread count and friends when an ApplyReadChange event arrives.
 */
package com.im.yxt.ui.screen.main.friend

import androidx.lifecycle.viewModelScope
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.common.network.entity.FriendBean
import com.im.yxt.common.network.printAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.friend.IFriendRepository
import com.im.yxt.repo.friend.LocalFriendRepository
import com.im.yxt.ui.screen.apply.friend.ApplyFriendUtils
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.main.chat.ChatsContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * 通讯录：本地好友先显示，再以服务器列表同步；好友申请未读数；固定入口（新朋友、群聊、系统消息、文件助手）。
 */
class FriendViewModel(
    private val friendRepository: IFriendRepository,
    private val localFriendRepository: LocalFriendRepository,
    private val authRepository: IAuthRepository,
) : BaseViewModel<FriendContract.Event, FriendContract.State, FriendContract.Effect>() {

    /**
     * Guards against starting a second collector, since initData runs on every entry to the
     * screen.
     */
    private var isObserving = false

    /**
     * 每次进入通讯录页都会调用：重新加载好友列表与申请未读数。
     */
    fun initData() {
        launch("loadLocalFriends") {
            val local = withContext(Dispatchers.IO) { localFriendRepository.getAll() }
            // Local data is applied only while the list is empty, so on re-entry it does not
            // overwrite an already loaded list. fetchFriends runs after it in the same coroutine.
            if (viewState.value.friendList.isEmpty()) setFriends(local)
            fetchFriends()
        }
        fetchApplyNotReadCount()
        if (!isObserving) {
            isObserving = true
            observeEvents()
        }
    }

    override fun setInitialState() = FriendContract.State()

    override fun handleEvents(event: FriendContract.Event) {
        when (event) {
            is FriendContract.Event.FriendClickEvent -> MainJumpUtils.gotoPersonInfoScreen(
                event.item.friendId,
                ApplyFriendUtils.AddFriendSource.GROUP.type
            )
            is FriendContract.Event.GroupClickEvent -> MainJumpUtils.gotoGroupListScreen(0)
            is FriendContract.Event.NewFriendClickEvent -> MainJumpUtils.gotoApplyFriendListScreen(0)
            is FriendContract.Event.AddFriendClickEvent -> MainJumpUtils.gotoAddFriend(0)
            is FriendContract.Event.SystemClickEvent -> MainJumpUtils.gotoSysScreen(0)
            // 文件助手：与自己的会话
            is FriendContract.Event.HelperClickEvent -> MainJumpUtils.gotoMessageScreen(
                DataCenter.myUserId,
                ChatsContract.ChatType.HELPER.type,
                ChatsContract.ChatType.HELPER.desc
            )
            is FriendContract.Event.RefreshUnReadMsgCountEvent -> fetchApplyNotReadCount()
            is FriendContract.Event.InputSearchKeyWordsEvent -> setState {
                // Filters the current friendList with the new keywords.
                copy(searchKeyWords = event.keyWords, filterList = filter(friendList, event.keyWords))
            }
        }
    }

    /**
     * An empty keyword gives an empty result, not the whole list. Matching ignores case, so "ab"
     * matches "Abc".
     */
    private fun filter(list: List<FriendBean>, keyWords: String) =
        if (keyWords.isEmpty()) emptyList() else list.filter { it.displayName.contains(keyWords, true) }

    // 列表头部是固定入口（新朋友、群聊…），所以没有好友时也保持 SUCESSS，不切到空页面
    private fun setFriends(list: List<FriendBean>) = setState {
        // Reapplies the current keywords so search results track the new list.
        copy(friendList = list, filterList = filter(list, searchKeyWords))
    }

    private suspend fun fetchFriends() {
        // With no logged-in user it returns without fetching.
        val userId = DataCenter.loginInfo?.userId ?: return
        friendRepository.getFriendsFlow(userId).subscribe({
            // A null response is treated as an empty list, which clears the state and is saved
            // locally as empty.
            val friends = it.orEmpty()
            setFriends(friends)
            withContext(Dispatchers.IO) { localFriendRepository.saveFromNet(friends) }
        }, { e ->
            Timber.e("获取好友列表失败")
            e.printAppError()
        })
    }

    private fun fetchApplyNotReadCount() {
        launch("fetchApplyNotReadCount") {
            authRepository.getApplyNotReadCount().subscribe(
                onSuccess = { setState { copy(applyNotReadCount = it?.num ?: 0) } },
                onError = { Timber.e("获取好友申请未读数失败： $it") },
            )
        }
    }

    /** 好友申请变化（新申请、已读、通过）时刷新未读数与好友列表 */
    private fun observeEvents() {
        // The collector lives in viewModelScope until the ViewModel is cleared.
        viewModelScope.launch {
            CommonEventBus.events.collect {
                if (it is CommonEvent.ApplyReadChange) {
                    fetchApplyNotReadCount()
                    // fetchFriends is a suspend call inside collect, so the next bus event is
                    // handled only after it returns.
                    fetchFriends()
                }
            }
        }
    }
}
