/*
 * Runs the private-chat settings screen for one peer. It turns each UI Event into State changes,
 * navigation calls or repository requests. initData must run first: it stores peerId, which the
 * requests and most navigation calls use, then loads local and remote friend info and starts
 * listening to CommonEventBus. The DND, top and blacklist switches change State at once and flip
 * the flag back if the request fails. Dialog events only show or hide dialogs, and their confirm
 * events then start the matching request; results go to success and error helpers through
 * subscribe.
 */
package com.im.yxt.ui.screen.message.personal.setting

import androidx.lifecycle.viewModelScope
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.common.network.entity.AddFriendToBlackListReq
import com.im.yxt.common.network.entity.CreateGroupReq
import com.im.yxt.common.network.entity.SetTopAndDndReq
import com.im.yxt.common.network.subscribe
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.friend.IFriendRepository
import com.im.yxt.repo.friend.LocalFriendRepository
import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.repo.message.IMessageRepository
import com.im.yxt.repo.message.LocalMessageRepository
import com.im.yxt.ui.screen.apply.friend.ApplyFriendUtils
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.ui.screen.message.personal.setting.PersonalSettingContract.Effect
import com.im.yxt.ui.screen.message.personal.setting.PersonalSettingContract.Event
import com.im.yxt.ui.screen.message.personal.setting.PersonalSettingContract.State
import com.im.yxt.ui.screen.message.record.search.RecordUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

/**
 * The repositories are passed in by the caller. The two local repositories are internal rather
 * than private, so code outside this class in the same module can reach them.
 */
class PersonalSettingViewModel(
    private val friendRepo: IFriendRepository,
    internal val localFriendRepo: LocalFriendRepository,
    private val msgRepo: IMessageRepository,
    internal val localMsgRepo: LocalMessageRepository,
    private val groupRepo: IGroupRepository,
) : BaseViewModel<Event, State, Effect>() {

    /**
     * Set on the first initData call and never cleared in this class, so later initData calls
     * return at once and never reload data or add a second event collector.
     */
    var isInint = false
    /**
     * Stays 0 until initData runs, so any request or navigation made before then would use id 0.
     */
    internal var peerId: Long = 0L

    fun initData(_peerId: Long) {
        if (isInint) return
        isInint = true

        this.peerId = _peerId

        // The local load runs on Dispatchers.IO, and the network fetch is a separate request, so
        // the screen can fill from cache while the remote copy is on its way.
        loadLocalFriendInfo()
        fetchFriendInfo()

        //监听事件流
        observeEvents()
    }

    //设置初始状态
    override fun setInitialState(): State {
        return State()
    }

    //网络请求，数据处理，数据流发送
    override fun handleEvents(event: Event) {
        when (event) {
            //查看聊天记录
            Event.GotoRecord -> {
                // Stored on RecordUtils before navigating, so the friend info is already in place
                // when gotoRecord is called.
                RecordUtils.friendInfo = viewState.value.friendInfo
                MainJumpUtils.gotoRecord(
                    ChatsContract.ChatType.PRIVATE.type,
                    peerId,
                    viewState.value.friendInfo.displayName
                )
            }

            //消息免打扰
            is Event.OnCheckedChangeDND -> {
                // The switch state changes before the request. Only isDnd is passed, so top goes
                // out as null; for example, checking DND sends isDnd=true and top=null, and on
                // failure isDnd is set back to false.
                setState(SetDndChecked(event))
                requestSetTopAndDnd(isDnd = event.isChecked)
            }

            //会话置顶
            is Event.OnCheckedChangeTop -> {
                setState(SetTopChecked(event))
                requestSetTopAndDnd(isTop = event.isChecked)
            }

            //加入黑名单
            is Event.OnCheckedChangeBlackList -> {
                // Turning the blacklist on first needs confirmation in a tip dialog, while turning
                // it off sends the removal request straight away.
                if (event.isChecked) {
                    setState(ShowBlockListTipDialog)
                } else {
                    requestBlackList(false)
                }
            }

            Event.OnDismissDialogAddToBlackList -> {
                setState(HideBlockListTipDialog)
            }

            is Event.OnConfirmAddToBlackList -> {
                // requestBlackList also hides the tip dialog, so there is no separate hide step
                // here.
                requestBlackList(true)
            }

            //清空聊天记录
            is Event.ShowDialogClearMessage -> {
                setState(ShowClearMessageDialog)
            }

            is Event.OnDismissDialogClearMessage -> {
                setState(HideClearMessageDialog)
            }

            is Event.OnConfirmClearMessage -> {
                // The dialog closes before the request starts, so it does not wait for the
                // server's result.
                setState(HideClearMessageDialogOnConfirm)
                requestClearMessage()
            }

            //修改备注
            is Event.ShowDialogUpdateAlias -> {
                setState(ShowFriendAliasDialog)
            }

            is Event.UpdateAlias -> {
                setState(HideFriendAliasDialogOnUpdate)
                updateFriendAlias(event.alias)
            }

            is Event.OnDismissDialogUpdateAlias -> {
                setState(HideFriendAliasDialog)
            }

            //举报
            is Event.GotoReportScreen -> {
                MainJumpUtils.gotoReportScreen(ChatsContract.ChatType.PRIVATE.type, peerId)
            }

            //解除好友关系
            is Event.ShowDelFriend -> {
                setState(ShowFriendDelDialog)
            }

            is Event.DelFriend -> {
                // The dialog hides first; delFriend then runs in its own launched block.
                setState(HideFriendDelDialogOnDelete)
                delFriend()
            }

            is Event.OnDismissFriendDelDialog -> {
                setState(HideFriendDelDialog)
            }

            //创建群聊
            Event.OnShowDialogCreateGroup -> {
                setState(ShowCreateGroupDialog)
            }

            Event.OnDismissDialogCreateGroup -> {
                setState(HideCreateGroupDialog)
            }

            is Event.OnConfirmCreateGroup -> {
                // The request is launched before the dialog hides, and hiding does not wait for
                // the group to be created.
                createGroup(event.groupName, event.groupDesc)
                setState(HideCreateGroupDialogOnConfirm)
            }

            //跳转到用户资料页
            is Event.GotoPersonInfoScreen -> {
                // Uses friendId from the loaded friend info rather than peerId, so before any load
                // it uses whatever State() holds by default.
                MainJumpUtils.gotoPersonInfoScreen(
                    viewState.value.friendInfo.friendId,
                    ApplyFriendUtils.AddFriendSource.GROUP.type
                )
            }
        }
    }

    /**
     * 加载本地好友信息
     */
    private fun loadLocalFriendInfo() {
        launch("loadLocalFriendInfo") {
            withContext(Dispatchers.IO) {
                loadLocalFriendInfoCoroutine()
            }
        }
    }

    /**
     * 请求好友信息
     */
    internal fun fetchFriendInfo() {
        launch("fetchFriendInfo") {
            // A null success body hits return@subscribe, which skips fetchFriendInfoSuccess and
            // leaves State unchanged.
            friendRepo.getFriendInfo(peerId)
                .subscribe(onSuccess = {
                    fetchFriendInfoSuccess(it ?: return@subscribe)
                }, onError = {
                    fetchFriendInfoError(it)
                })
        }
    }

    /**
     * 设置“免打扰”或“置顶”
     */
    private fun requestSetTopAndDnd(isTop: Boolean? = null, isDnd: Boolean? = null) {
        launch("requestSetTop") {
            // userId is the current user and friendId the peer; a success triggers a fresh fetch
            // of the friend info.
            val req = SetTopAndDndReq(
                userId = DataCenter.myUserId,
                friendId = peerId,
                isDnd = isDnd,
                top = isTop
            )
            // On error, only the flag that was sent (the one that is not null) is inverted back to
            // its old value; the null one is left alone.
            friendRepo.setTopAndDndPrivate(req)
                .subscribe(onSuccess = {
                    refreshAfterTopAndDnd()
                }, onError = {
                    topAndDndError(it)
                    isTop?.let { v -> setState { copy(isTop = !v) } }
                    isDnd?.let { v -> setState { copy(isDnd = !v) } }
                })
        }
    }

    /**
     * 添加or移除黑名单
     */
    private fun requestBlackList(isChecked: Boolean) {
        // Optimistic update that also closes the tip dialog in both branches. For example,
        // unchecking sets isBlackList=false at once, and if the removal fails, !isChecked restores
        // true.
        setState { copy(isBlackList = isChecked, isShowBlockListTipDialog = false) }
        if (isChecked) {
            launch("addFriendToBlackList") {
                val req = AddFriendToBlackListReq(blockUserId = peerId)
                // Adding and removing use different calls and different error helpers, but both
                // refresh through refreshAfterBlackList on success.
                friendRepo.addFriendToBlackList(req)
                    .subscribe(onSuccess = {
                        refreshAfterBlackList()
                    }, onError = {
                        blackListFailure(it)
                        setState { copy(isBlackList = !isChecked) }
                    })
            }
        } else {
            launch("removeFriendFromBlackList") {
                friendRepo.removeFriendFromBlackList(peerId)
                    .subscribe(onSuccess = {
                        refreshAfterBlackList()
                    }, onError = {
                        blackListFailureAgain(it)
                        setState { copy(isBlackList = !isChecked) }
                    })
            }
        }
    }

    /**
     * 清空聊天记录
     */
    private fun requestClearMessage() {
        launch("requestClearMessage") {
            // On success the local copy is cleared through clearFriendMessages; on failure only
            // the error helper runs, and no State is rolled back.
            msgRepo.clearMessagePrivate(peerId, true)
                .subscribe(onSuccess = {
                    clearFriendMessages()
                }, onError = {
                    clearFriendMessagesError(it)
                })
        }
    }

    /**
     * 更新好友备注
     * @param alias 新的备注名称
     */
    private fun updateFriendAlias(alias: String) {
        launch("updateFriendAlias") {
            // On failure this reports no error and changes no state here; it calls fetchFriendInfo
            // again, so the screen reloads the server's friend info.
            friendRepo.updateFriendAlias(peerId, alias)
                .subscribe(onSuccess = {
                    refreshAfterAliasUpdate()
                }, onError = {
                    fetchFriendInfo()
                })
        }
    }

    /**
     * 解除好友关系
     */
    private fun delFriend() {
        launch("delFriend") {
            // The local friend record is soft-deleted only after the server confirms, keyed by
            // peerId as a string.
            friendRepo.delFriend(peerId)
                .subscribe(onSuccess = {
                    localFriendRepo.softDelete(peerId.toString())
                    delFriendSuccess()
                }, onError = {
                    delFriendError(it)
                })
        }
    }

    /**
     * 创建群聊
     */
    private fun createGroup(name: String, desc: String) {
        launch("createGroup") {
            // peerId is sent as memberUserId, so the new group is requested with this peer as a
            // member. A null result skips createGroupSuccess.
            groupRepo.createGroup(CreateGroupReq(name = name, description = desc, memberUserId = peerId))
                .subscribe(onSuccess = {
                    createGroupSuccess(it ?: return@subscribe)
                }, onError = {
                    createGroupError(it)
                })
        }
    }

    /**
     * 监听事件流
     */
    private fun observeEvents() {
        // 使用 collectLatest，新事件到来时取消对上一事件的处理
        viewModelScope.launch {
            // Only RefreshFriendInfo triggers a friend info fetch (handleCommonEvent); this
            // collector runs in viewModelScope for the life of the ViewModel.
            CommonEventBus.events.collectLatest {
                handleCommonEvent(it)
            }
        }
    }
}
