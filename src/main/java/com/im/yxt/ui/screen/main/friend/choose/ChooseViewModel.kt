/*
 * Drives a friend-picker screen. initData stores the choose type, the logged-in user id and an id
 * to exclude. It then launches a load from the local friend cache and a subscription to the
 * repository's friend flow; the subscription also writes each result back to the cache. Both paths
 * filter by choose type the same way before setting currentList. Clicks toggle ids in selectedIds,
 * and onChoose maps those ids back to FriendBeans, emits an event picked by type, and pops the
 * screen.
 */
package com.im.yxt.ui.screen.main.friend.choose

import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.bus.MessageEvent
import com.im.yxt.bus.MessageEventBus
import com.im.yxt.common.network.printAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.network.entity.ChatBean
import com.im.yxt.common.network.entity.FriendBean
import com.im.yxt.common.ui.statuslayout.LayoutStatus
import com.im.yxt.common.utils.ToasterUtil
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.friend.IFriendRepository
import com.im.yxt.repo.friend.LocalFriendRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import timber.log.Timber

class ChooseViewModel(
    private val friendRepo: IFriendRepository,
    private val localFriendRepo: LocalFriendRepository,
) :
    BaseViewModel<ChooseContract.Event, ChooseContract.State, ChooseContract.Effect>() {

    /**
     * Holds a ChooseUtils.ChooseType value that decides both the list filtering and which event
     * onChoose emits.
     */
    private var type: Int = 0
    private var originList = listOf<ChatBean>()
    private var uid: String = ""

    /**
     * Excluded from the list only for SHARE_BUSINESS_CARD and only when above 0; it is compared as
     * a string against friendId.
     */
    private var filterUserId: Long = 0L


    override fun setInitialState(): ChooseContract.State = ChooseContract.State()

    /**
     * Both loads start concurrently, so currentList ends up as whichever setState runs last.
     */
    fun initData(_type: Int, _chooseMode: Int, _filterUserId: Long) {
        try {
            type = _type
            uid = DataCenter.loginInfo?.userId ?: ""
            filterUserId = _filterUserId
        } catch (e: Exception) {
            Timber.e(e.message)
        }
        // isMulMode is true only when _chooseMode equals the MUL mode's type.
        setState {
            copy(type = _type, isMulMode = _chooseMode == ChooseUtils.SelMode.MUL.type)
        }
        loadLocalFriends()
        fetchFriends()
    }

    override fun handleEvents(event: ChooseContract.Event) {
        when (event) {
            is ChooseContract.Event.LoadMoreEvent -> {}
            is ChooseContract.Event.RefreshEvent -> {}
            is ChooseContract.Event.InputSearchKeyWordsEvent -> {
                // Searches currentList case-insensitively and writes the result to filterList,
                // leaving currentList intact so each new keyword starts from the full list; e.g.
                // "an" matches both "Ann" and "DAN", and an empty keyword matches every item.
                val filtered = viewState.value.currentList.filter {
                    it.displayName.contains(event.keyWords, ignoreCase = true)
                }
                setState { copy(filterList = filtered, searchKeyWords = event.keyWords) }
            }

            is ChooseContract.Event.MulClickEvent -> {
                setState { copy(isMulMode = true) }
            }

            is ChooseContract.Event.CancelMulClickEvent -> {
                // Leaving multi-select also drops every selected id.
                setState { copy(isMulMode = false, selectedIds = emptySet()) }
            }

            is ChooseContract.Event.ItemClickEvent -> {
                if (viewState.value.isMulMode) {
                    toggleSelect(event.friendBean.friendId)
                } else {
                    // In single mode the toggle adds the clicked id (when absent) and onChoose
                    // then reads selectedIds from viewState.
                    toggleSelect(event.friendBean.friendId)
                    onChoose()
                }
            }

            is ChooseContract.Event.ConfirmClickEvent -> {
                onChoose()
            }
        }
    }

    private fun onChoose() {
        // A type matching no branch emits nothing but still pops back.
        when (type) {
            ChooseUtils.ChooseType.SHARE_BUSINESS_CARD.type -> {
                MessageEventBus.emit(MessageEvent.ChooseFriends(getSelectedFriends()))
            }

            ChooseUtils.ChooseType.INVITE_FRIENDS_INTO_GROUP.type -> {
                CommonEventBus.tryEmit(CommonEvent.InviteFriendsIntoGroup(getSelectedFriends()))
            }

            ChooseUtils.ChooseType.SHARE_PERSONAL_CARD.type -> {
                CommonEventBus.tryEmit(CommonEvent.SharePersonalCard(getSelectedFriends()))
            }

            ChooseUtils.ChooseType.SHARE_GROUP_CARD.type -> {
                CommonEventBus.tryEmit(CommonEvent.ShareGroupCard(getSelectedFriends()))
            }

            ChooseUtils.ChooseType.SHARE_OFFICE_WEB_SITE.type -> {
                CommonEventBus.tryEmit(CommonEvent.ShareOfficeWebSite(getSelectedFriends()))
                // Only this branch shows a toast.
                ToasterUtil.show("分享成功")
            }
        }
        // Sent for every type, even when nothing is selected.
        setEffect { ChooseContract.Effect.PopBackEffect }
    }

    /**
     * 从本地缓存快速填充列表。
     */
    private fun loadLocalFriends() {
        launch("loadLocalFriends") {
            // Cache read and filtering run on IO; the state update is switched back to Main.
            withContext(Dispatchers.IO) {
                val friends = localFriendRepo.getAllFriends()
                val filteredFriends = when {
                    type == ChooseUtils.ChooseType.INVITE_FRIENDS_INTO_GROUP.type -> filterFriends(friends)
                    type == ChooseUtils.ChooseType.SHARE_BUSINESS_CARD.type && filterUserId > 0 -> friends.filter {
                        it.friendId != filterUserId.toString()
                    }

                    else -> friends
                }
                withContext(Dispatchers.Main) {
                    setState {
                        copy(
                            layoutStatus = if (filteredFriends.isEmpty()) LayoutStatus.EMPTY else LayoutStatus.SUCESSS,
                            currentList = filteredFriends
                        )
                    }
                }
            }


        }
    }

    private fun fetchFriends() {
        launch("fetchFriends") {
            // Unlike initData, which falls back to an empty uid, this returns without subscribing
            // when no user is logged in.
            val uid = DataCenter.loginInfo?.userId ?: return@launch
            // A null emission becomes an empty list, which shows the EMPTY layout status.
            friendRepo.getFriendsFlow(uid).map { it.orEmpty() }.subscribe({
                val filteredList = when {
                    type == ChooseUtils.ChooseType.INVITE_FRIENDS_INTO_GROUP.type -> filterFriends(it)
                    type == ChooseUtils.ChooseType.SHARE_BUSINESS_CARD.type && filterUserId > 0 -> it.filter {
                        it.friendId != filterUserId.toString()
                    }

                    else -> it
                }

                setState {
                    copy(
                        layoutStatus = if (filteredList.isEmpty()) LayoutStatus.EMPTY else LayoutStatus.SUCESSS,
                        currentList = filteredList
                    )
                }

                withContext(Dispatchers.IO) {
                    // Saves the unfiltered list, so the cache keeps all friends and the type
                    // filter is reapplied on each read.
                    localFriendRepo.saveFromNet(it)
                }
            }, {
                // On failure only logging happens; the list keeps whatever the cache load set.
                Timber.e("获取好友列表失败")
                printAppError(it)
            })
        }
    }

    private fun filterFriends(friends: List<FriendBean>): List<FriendBean> {
        // Removes friends already in ChooseUtils.localGroupMembers. With member userIds {5, 7} and
        // friendIds "5", " 7 ", "8", "abc", only "8" and "abc" remain: ids are trimmed before
        // parsing, and a non-numeric id is always kept.
        val originIds = ChooseUtils.localGroupMembers.map { it.userId }.toSet()
        return friends.filter { friend ->
            val fid = friend.friendId.trim().toLongOrNull()
            fid == null || originIds.contains(fid).not()
        }
    }


    /**
     * 切换选中状态
     */
    private fun toggleSelect(chatId: String) {
        // Set toggle: with {"a"}, toggling "a" gives {} and toggling "b" gives {"a","b"}.
        setState {
            copy(
                selectedIds = if (selectedIds.contains(chatId)) selectedIds - chatId
                else selectedIds + chatId
            )
        }
    }

    /** 获取当前选中的好友列表 */
    private fun getSelectedFriends(): List<FriendBean> {
        val ids = viewState.value.selectedIds
        // The result follows currentList order, not click order, and ids not present in
        // currentList are dropped.
        return viewState.value.currentList.filter { ids.contains(it.friendId) }
    }
}
