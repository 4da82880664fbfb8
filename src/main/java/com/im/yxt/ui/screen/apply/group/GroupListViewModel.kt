/*
 * Drives a group list screen with tabs, search and group creation. initData runs once: it installs
 * the tabs, loads the full list for type 1, fetches only the counts for types 2 and 3, and starts
 * listening on the event bus. UI events reach handleEvents, which calls groupRepo and writes the
 * results back through setState. All methods share viewState, whose tab carrying sel decides which
 * type a refresh or tab click loads. initData must be called before events arrive, because the
 * tabs start out as whatever GroupListContract.State holds by default.
 */
package com.im.yxt.ui.screen.apply.group

import androidx.lifecycle.viewModelScope
import com.hjq.toast.Toaster
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.common.extensions.orZero
import com.im.yxt.common.extensions.toLongSF
import com.im.yxt.common.network.getAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.network.entity.CreateGroupReq
import com.im.yxt.common.ui.statuslayout.LayoutStatus
import com.im.yxt.repo.chat.LocalChatRepository
import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.ui.screen.apply.group.GroupListContract.Event.InputSearchKeyWordsEvent
import com.im.yxt.ui.screen.apply.group.GroupListContract.Event.ItemClickEvent
import com.im.yxt.ui.screen.apply.group.GroupListContract.Event.LoadMoreEvent
import com.im.yxt.ui.screen.apply.group.GroupListContract.Event.OnCreateGroupConfirm
import com.im.yxt.ui.screen.apply.group.GroupListContract.Event.OnDismissCreateGroupDialog
import com.im.yxt.ui.screen.apply.group.GroupListContract.Event.RefreshEvent
import com.im.yxt.ui.screen.apply.group.GroupListContract.Event.ShowCreateGroupDialog
import com.im.yxt.ui.screen.apply.group.GroupListContract.Event.TabClickEvent
import com.im.yxt.ui.screen.apply.group.GroupListUtils.GroupTabItem
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.main.chat.ChatsContract.ChatType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class GroupListViewModel constructor(
    private val groupRepo: IGroupRepository,
    private val localChatRepo: LocalChatRepository,
) : BaseViewModel<GroupListContract.Event, GroupListContract.State, GroupListContract.Effect>() {
    /**
     * This guard is public and never reset, so a second initData call on the same instance returns
     * at once and starts no repeated fetches or bus collectors.
     */
    var isInint = false
    private var tp = 0
    fun initData(_type: Int) {
        if (isInint) {
            return
        }
        isInint = true
        this.tp = _type


        setState { copy(tabs = GroupListUtils.groupTabItems) }


        // Type 1 gets its list and its count here, while types 2 and 3 only get a count badge
        // until their tab is clicked.
        fetchGroupList(1)

        fetchGroupCount(2)
        fetchGroupCount(3)

        observeEvents()
    }

    override fun setInitialState(): GroupListContract.State {
        return GroupListContract.State()
    }

    override fun handleEvents(event: GroupListContract.Event) {
        when (event) {
            LoadMoreEvent->{}
            // selTab returns null when no tab has sel set, and the type then goes through orZero
            // before the fetch.
            RefreshEvent -> fetchGroupList(selTab()?.type.orZero())
            is InputSearchKeyWordsEvent -> {
                setState { copy(searchKeyWords = event.keyWords) }
                // findGroup reads the keyword back from viewState instead of taking it from the
                // event, so this state update must come first.
                findGroup()
            }

            is TabClickEvent -> {

                // Each tab's sel becomes true only if its type matches the clicked one. For tabs
                // of types 1, 2 and 3, clicking 2 gives false, true, false.
                setState {
                    val tabs = this.tabs.map {
                        it.copy(sel = it.type == event.tab.type)
                    }
                    copy(
                        isRefreshing = false,
                        isLoadMore = false,
                        tabs = tabs
                    )
                }

                // This reads the selection after the update above, so the fetch uses the newly
                // clicked tab.
                val item = selTab()
                fetchGroupList(item?.type.orZero())
            }

            is ItemClickEvent -> launch("gotoChat") {
                // The group's chat row gives the last server message id and seq, as for a friend's chat.
                val chat = withContext(Dispatchers.IO) { localChatRepo.getChats() }
                    .firstOrNull { it.chatType == ChatType.GROUP.type && it.peerIdLong == event.item.id }
                // If no local chat row matches this group, chat is null: seq falls back to 0 and a
                // null messageId goes to toLongSF.
                MainJumpUtils.gotoMessageScreen(
                    event.item.id,
                    ChatType.GROUP.type,
                    chatName = event.item.displayName,
                    serverMessageId = chat?.messageId.toLongSF(),
                    serverMessageSeq = chat?.seq ?: 0
                )
            }
            ShowCreateGroupDialog-> {
                setState { copy(isShowCreateGroupDialog = true) }
            }
            OnDismissCreateGroupDialog->{
                setState { copy(isShowCreateGroupDialog = false) }
            }
            is OnCreateGroupConfirm->{
                // The dialog is hidden before the request is sent, so it closes whether or not
                // creation succeeds.
                setState { copy(isShowCreateGroupDialog = false) }
                createGroup(event.groupName,event.groupDesc)
            }
        }
    }

    /**
     * Returns the first tab with sel set, or null if none is selected.
     */
    private fun selTab(): GroupTabItem? {
        return viewState.value.tabs.firstOrNull { it.sel }
    }

    /**
     * Updates only the count of the tab whose type matches and discards the list itself. The
     * launch name includes the type, so the calls for 2 and 3 get different names. On error the
     * count is left unchanged and only logged.
     */
    private fun fetchGroupCount(type: Int) {
        launch("fetchGroupList$type") {
            groupRepo.getGroupList(type).subscribe(
                onSuccess = { list ->
                    setState {
                        val tabs = this.tabs.map {
                            if (it.type == type) {
                                it.copy(count = list.size)
                            } else {
                                it
                            }
                        }
                        copy(
                            tabs = tabs
                        )
                    }

                },
                onError = { e ->
                    Timber.e("获取群列表失败： ${e.getAppError()}")
                }
            )
        }
    }

    /**
     * Unlike fetchGroupCount, this replaces currentList and layoutStatus as well. An empty result
     * shows LayoutStatus.EMPTY. Every type shares the launch name "fetchGroupList".
     */
    private fun fetchGroupList(type: Int) {
        launch("fetchGroupList") {
            groupRepo.getGroupList(type)
                .subscribe(
                    onSuccess = { list ->
                        setState {
                            val tabs = this.tabs.map {
                                if (it.type == type) {
                                    it.copy(count = list.size)
                                } else {
                                    it
                                }
                            }
                            copy(
                                layoutStatus = if (list.isEmpty()) LayoutStatus.EMPTY else LayoutStatus.SUCESSS,
                                tabs = tabs,
                                currentList = list
                            )
                        }

                    },
                    onError = { e ->
                        Timber.e("获取群列表失败： ${e.getAppError()}")
                    }
                )
        }
    }

    /**
     * Results go to searchList, not currentList, but layoutStatus is shared. An empty search
     * therefore shows EMPTY even when currentList has entries.
     */
    private fun findGroup() {
        val keyword = viewState.value.searchKeyWords
        launch("findGroup") {
            groupRepo.findGroup(keyword).subscribe(
                onSuccess = {
                    setState {
                        copy(
                            layoutStatus = if (it.isEmpty()) LayoutStatus.EMPTY else LayoutStatus.SUCESSS,
                            searchList = it
                        )
                    }
                },
                onError = { e ->
                    Timber.e("查找群列表失败： ${e.getAppError()}")
                }
            )
        }
    }

    /**
     * On success, the type 1 list is reloaded in full only if that tab is selected; otherwise only
     * its count is refreshed. The screen then opens the new group's chat using the id and name
     * from the response, with no server message id or seq.
     */
    private fun createGroup(name: String, desc: String) {
        launch("createGroup") {
            groupRepo.createGroup(CreateGroupReq(name, desc)).subscribe(
                onSuccess = {
                    val item = selTab()
                    if(item!=null&&item.type==1){
                        fetchGroupList(1)
                    }else{
                        fetchGroupCount(1)
                    }

                    Toaster.show("创建成功")
                    MainJumpUtils.gotoMessageScreen(
                        it.id,
                        ChatType.GROUP.type,
                        chatName = it.displayName
                    )
                },
                onError = { e ->
                    Timber.e("创建群组失败： ${e.getAppError()}")
                }
            )
        }
    }
    /**
     * The collector runs in viewModelScope until the ViewModel is cleared. collectLatest cancels
     * the handling of one event when the next one arrives, and only GroupInfoUpdate has any effect
     * here.
     */
    private fun observeEvents() {
        viewModelScope.launch {
            CommonEventBus.events.collectLatest { event ->
                when (event) {
                    is CommonEvent.GroupInfoUpdate -> {
                        val cg=event.groupInfo
                        setState {
                            // Entries are matched by id and replaced with the updated group.
                            // Unmatched entries and searchList are left unchanged.
                            val list=this.currentList.map {
                                if(it.id==cg.id){
                                    cg
                                }else{
                                    it
                                }
                            }
                            copy(
                                currentList = list
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
