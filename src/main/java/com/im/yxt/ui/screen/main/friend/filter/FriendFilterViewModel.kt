/*
 * Backs a friend search screen: initData loads cached friends from the local repository, then
 * subscribes to the network friends flow for the logged-in user. Each arriving list replaces
 * friendList in state and is run again through the current keyword. Search events filter
 * friendList by displayName, ignoring case, into filterList and set the layout status. Network
 * results are also saved back to the local repository on the IO dispatcher.
 */
package com.im.yxt.ui.screen.main.friend.filter

import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.network.printAppError
import com.im.yxt.common.ui.statuslayout.LayoutStatus
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.friend.IFriendRepository
import com.im.yxt.repo.friend.LocalFriendRepository
import com.im.yxt.ui.screen.apply.friend.ApplyFriendUtils
import com.im.yxt.ui.screen.main.MainJumpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class FriendFilterViewModel(
    private val friendRepo: IFriendRepository,
    private val localFriendRepo: LocalFriendRepository
) : BaseViewModel<FriendFilterContract.Event, FriendFilterContract.State, FriendFilterContract.Effect>() {

    /**
     * Makes initData run once per ViewModel, so calling it again does not start duplicate load and
     * subscribe coroutines.
     */
    private var isInit = false

    private var uid = ""

    fun initData(type: Int) {
        if (isInit) return
        isInit = true

        uid = DataCenter.loginInfo?.userId ?: ""

        // Show cached friends first, then refresh them from the network
        loadLocalFriends()
        fetchFriends()
    }


    override fun setInitialState(): FriendFilterContract.State {
        return FriendFilterContract.State()
    }

    override fun handleEvents(event: FriendFilterContract.Event) {
        when (event) {
            is FriendFilterContract.Event.InputSearchKeyWordsEvent -> {
                // An empty keyword clears filterList. Otherwise names match ignoring case: with
                // "an", "Anna" matches and "Bob" does not.
                val filterlist = if (event.keyWords.isEmpty()) {
                    emptyList()
                } else {
                    // Filters the list currently in state; the keyword is re-applied when the
                    // list later updates.
                    viewState.value.friendList.filter {
                        it.displayName.contains(event.keyWords, true)
                    }
                }
                setState {
                    copy(
                        layoutStatus = if (event.keyWords.isEmpty() || filterlist.isNotEmpty()) LayoutStatus.SUCESSS else LayoutStatus.EMPTY,
                        searchKeyWords = event.keyWords,
                        filterList = filterlist
                    )
                }
            }

            is FriendFilterContract.Event.ClearSearchKeyWordsEvent -> setState {
                copy(
                    layoutStatus = LayoutStatus.SUCESSS,
                    searchKeyWords = "",
                    filterList = emptyList()
                )
            }

            is FriendFilterContract.Event.FriendClickEvent -> MainJumpUtils.gotoPersonInfoScreen(
                event.item.friendId,
                ApplyFriendUtils.AddFriendSource.GROUP.type
            )
        }
    }


    private fun loadLocalFriends() {
        launch("loadLocalFriends") {
            withContext(Dispatchers.IO) {
                val localFriends = localFriendRepo.getAll()
                withContext(Dispatchers.Main) {
                    // A null result leaves state untouched. This return exits only the inner
                    // withContext block.
                    if (localFriends == null) return@withContext
                    setState { copy(friendList = localFriends) }
                    refilter()
                }
            }
        }
    }

    private fun fetchFriends() {
        launch("fetchFriends") {
            val loginInfo = DataCenter.loginInfo ?: return@launch
            val userId = loginInfo.userId ?: return@launch
            friendRepo.getFriendsFlow(userId).subscribe({
                // Each emission replaces the whole list rather than merging with it, and a null
                // payload becomes an empty list.
                val friends = it.orEmpty()
                setState { copy(friendList = friends) }
                refilter()
                // State is updated before the disk write, so the UI shows fresh data without
                // waiting for the cache save.
                withContext(Dispatchers.IO) {
                    localFriendRepo.saveFromNet(friends)
                }
            }, { e ->
                Timber.e("获取好友列表失败")
                e.printAppError()
            })
        }
    }

    /**
     * Reuses the search event so filtering has a single code path. With no keyword it does
     * nothing.
     */
    private fun refilter() {
        val keyWords = viewState.value.searchKeyWords
        if (keyWords.isNotEmpty()) handleEvents(FriendFilterContract.Event.InputSearchKeyWordsEvent(keyWords))
    }


}
