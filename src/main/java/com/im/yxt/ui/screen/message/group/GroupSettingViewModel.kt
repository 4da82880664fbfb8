/*
 * Drives the group settings screen: it keeps the group and its members in state by observing local
 * stores and fetching them from the server, turns screen events into navigation or server
 * requests, and reacts to results that other screens post on CommonEventBus. initData must run
 * before anything else, because it sets groupId and the user id that every later request uses. The
 * state changes that follow a request happen in the handler objects and functions passed to
 * subscribe, several of which receive this ViewModel. The top and do-not-disturb switches change
 * in state before their request is sent and are set back if it fails.
 */
package com.im.yxt.ui.screen.message.group

import androidx.lifecycle.viewModelScope
import com.hjq.toast.Toaster
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.common.extensions.orFalse
import com.im.yxt.common.extensions.orZero
import com.im.yxt.common.extensions.toLongSF
import com.im.yxt.common.network.entity.FriendBean
import com.im.yxt.common.network.entity.GroupBean
import com.im.yxt.common.network.entity.GroupMemberBean
import com.im.yxt.common.network.entity.InviteJoinGroupReq
import com.im.yxt.common.network.entity.RemoveOutGroupReq
import com.im.yxt.common.network.entity.SetTopAndDndReq
import com.im.yxt.common.network.subscribe
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.repo.group.LocalGroupMemberRepository
import com.im.yxt.repo.group.LocalGroupRepository
import com.im.yxt.repo.message.LocalMessageRepository
import com.im.yxt.ui.screen.apply.friend.ApplyFriendUtils.AddFriendSource
import com.im.yxt.ui.screen.input.InputUtils.InputType
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.main.chat.ChatsContract.ChatType
import com.im.yxt.ui.screen.main.friend.choose.ChooseUtils
import com.im.yxt.ui.screen.main.friend.choose.ChooseUtils.ChooseType
import com.im.yxt.ui.screen.message.group.GroupSettingContract.Effect
import com.im.yxt.ui.screen.message.group.GroupSettingContract.Event
import com.im.yxt.ui.screen.message.group.GroupSettingContract.State
import com.im.yxt.ui.screen.message.group.member.choose.ChooseMemUtils
import com.im.yxt.ui.screen.message.group.member.choose.ChooseMemUtils.MemChooseType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import timber.log.Timber

class GroupSettingViewModel(
    private val groupRepo: IGroupRepository,
    internal val localDataRepo: LocalGroupRepository,
    internal val localGroupMemberRepo: LocalGroupMemberRepository,
    internal val localMsgRepo: LocalMessageRepository,
) : BaseViewModel<Event, State, Effect>() {
    /**
     * Id of the logged-in user, sent with the top and do-not-disturb request and compared with
     * ownerId before leaving the group; it stays 0 when there is no login info or its userId is
     * not numeric.
     */
    var _myUserId: Long = 0L
    internal var groupId = 0L
    /**
     * Guard that makes initData run once, so recomposition or a repeated call does not start
     * duplicate observers and fetches.
     */
    var isInint = false

    fun initData(_groupId: String) {
        // 只初始化一次
        if (isInint) {
            return
        }
        isInint = true
        try {
            // A non-numeric id makes toLong throw; the error is logged, groupId stays 0, and the
            // loads below still run with that 0.
            groupId = _groupId.toLong().orZero()
            _myUserId = (DataCenter.loginInfo?.userId ?: "").toLongOrNull() ?: 0L
        } catch (e: Exception) {
            Timber.e(e.message)
            e.printStackTrace()
        }
        // Local observers start next to their remote fetches, so cached data can show first and
        // the fetched results replace it through the same state.
        loadLocalGroupInfo()
        fetchGroupInfo()
        loadLocalGroupMembers()
        fetchGroupMembers()
        observeEvents()
    }

    override fun setInitialState() = State()
    override fun handleEvents(event: Event) {
        when (event) {
            is Event.MemberClick -> {
                // An item with userId -1 opens the friend chooser for inviting into the group,
                // with the current members stored in ChooseUtils beforehand; the chosen friends
                // come back as CommonEvent.InviteFriendsIntoGroup.
                if (event.item.userId == -1L) {
                    ChooseUtils.localGroupMembers = viewState.value.groupMembers
                    MainJumpUtils.gotoChooseScreen(
                        ChooseType.INVITE_FRIENDS_INTO_GROUP.type,
                        ChooseMemUtils.SelMode.MUL.type
                    )
                } else if (event.item.userId == -2L) {
                    //将群成员从群中踢出
                    ChooseMemUtils.localGroupInfo = viewState.value.groupInfo
                    // The removal chooser reports its picks as CommonEvent.RemoveFriendsOutGroup,
                    // which observeEvents passes to removeFriendsOutGroup.
                    MainJumpUtils.gotoChooseMemScreen(
                        groupId,
                        MemChooseType.REMOVE_OUT_FROM_GROUP.type,
                        ChooseMemUtils.SelMode.MUL.type
                    )
                } else {
                    if (!viewState.value.groupInfo.canJoinFriend.orFalse()) {
                        //不能加好友时，非群主群管理不能点击其他用户
                        val myGroupMem: GroupMemberBean? = viewState.value.groupMembers.firstOrNull {
                            // The lookup uses DataCenter.myUserId, not _myUserId. If no member
                            // matches, myGroupMem is null, its permissionType is not 3, and the
                            // profile opens.
                            it.userId == DataCenter.myUserId
                        }
                        // Example: with canJoinFriend not true, a member whose permissionType is 3
                        // can open their own profile but not another user's; every other
                        // permission type passes.
                        if (myGroupMem?.permissionType == 3
                            && myGroupMem?.userId != event.item.userId
                        ) {
                            return
                        }
                    }
                    MainJumpUtils.gotoPersonInfoScreen(
                        event.item.userId.toString(),
                        AddFriendSource.GROUP.type
                    )
                }
            }

            is Event.GotoGroupMemberScreen -> {
                MainJumpUtils.gotoGroupMemberScreen(
                    groupId.toString(),
                    viewState.value.groupInfo
                )
            }

            is Event.GotoGroupIntroductionScreen -> {
                MainJumpUtils.gotoGroupIntroductionScreen(
                    0,
                    viewState.value.groupInfo
                )
            }

            is Event.GotoRecord -> {
                MainJumpUtils.gotoRecord(
                    ChatType.GROUP.type,
                    groupId,
                    viewState.value.groupInfo.displayName
                )
            }

            is Event.GotoQRScreen -> {
                MainJumpUtils.gotoQRScreen(
                    ChatType.GROUP.type,
                    null, viewState.value.groupInfo
                )
            }

            is Event.GotoGroupManage -> {
                MainJumpUtils.gotoManageScreen(groupId, viewState.value.groupInfo)
            }

            is Event.GotoGroupFileShare -> {
                MainJumpUtils.gotoFileShareScreen(groupId, viewState.value.groupInfo)
            }

            is Event.UpdateGroupNikeName -> {
                MainJumpUtils.gotoInputScreen(
                    InputType.GROUP_REMARK_MY_NICK_NAME.type,
                    viewState.value.groupInfo.remarkNickName ?: ""
                )
            }

            is Event.GotoReportScreen -> {
                MainJumpUtils.gotoReportScreen(ChatType.GROUP.type, groupId)
            }

            is Event.OnCheckedChangeTop -> {
                // The switch changes in state before the request is sent. On failure the error is
                // logged and the state goes back to the previous value.
                setState(SetTopCheckedState(event))
                setTopAndDnd(isTop = event.checked)
            }

            is Event.OnCheckedChangeDnd -> {
                // Same pattern as the top switch: state changes first, and setTopAndDnd sets it
                // back if the request fails.
                setState(SetDndCheckedState(event))
                setTopAndDnd(isDnd = event.checked)
            }

            is Event.GotoNotice -> {
                MainJumpUtils.gotoNoticeScreen(0, viewState.value.groupInfo)
            }

            is Event.DeletionChattingRecord -> {
                // The clear-message and exit-group events only change state. The data request runs
                // only after the matching confirm event, and dismissing only resets the state.
                setState(SetSilentTrue)
            }

            is Event.OnConfirmClearMessage -> {
                setState(ClearSilent)
                deleteMsgInner()
            }

            is Event.OnDismissDialogClearMessage -> {
                setState(ClearSilentAgain)
            }

            is Event.exitGroup -> {
                setState(SetHiddenTrue)
            }
            is Event.OnConfirmExitGroup -> {
                setState(ClearHidden)
                exitGroup()
            }
            is Event.OnDismissDialogExitGroup -> {
                setState(ClearHiddenAgain)
            }
        }
    }

    /**
     * 观察群信息数据库变化
     */
    private fun loadLocalGroupInfo() {
        launch("loadLocalGroupInfo") {
            // filterNotNull skips emissions with no stored row, so groupInfo is never replaced by
            // null.
            localDataRepo.getGroupFlow(groupId).filterNotNull()
                .subscribe(ApplyLocalGroupInfo(this@GroupSettingViewModel), { Timber.e(it) })
        }
    }

    internal fun fetchGroupInfo(isFromEvent: Boolean = false) {
        launch("fetchGroupInfo") {
            // isFromEvent is forwarded so the result handler can tell a refresh requested over the
            // event bus from the initial fetch.
            groupRepo.getGroupInfoFlow(groupId)
                .subscribe(
                    { fetchGroupInfoLauncher(it, isFromEvent) }, { fetchGroupInfoErrorHandler(it) }
                )
        }
    }

    private fun updateGroupInfo(g: GroupBean, showSuccessToast: Boolean = false) {
        launch("updateGroupInfo") {
            // Only edits made from the event bus pass showSuccessToast = true; GroupInfoUpdate
            // saves without the toast flag.
            groupRepo.updateGroupInfo(g).subscribe(
                { updateGroupInfoSave(this@GroupSettingViewModel, it, showSuccessToast) },
                { updateGroupInfoError(it) }
            )
        }
    }

    /**
     * 观察群成员数据库变化
     */
    private fun loadLocalGroupMembers() {
        launch("loadLocalGroupMembers") {
            // Every change in the local member store replaces groupMembers as a whole.
            localGroupMemberRepo.observeMembers(groupId)
                .subscribe(
                    { setState { copy(groupMembers = it) } }, { Timber.e(it) }
                )
        }
    }

    /**
     * The fetched members go into state and the local store, which loadLocalGroupMembers observes.
     */
    internal fun fetchGroupMembers() {
        launch("fetchGroupMembers") {
            groupRepo.getGroupMemberFlow(groupId).subscribe(
                LoadGroupMembers(this@GroupSettingViewModel), LogFetchMembersError()
            )
        }
    }

    private fun inviteFriendsIntoGroup(friends: List<FriendBean>) {
        launch("inviteFriendsIntoGroup") {
            groupRepo.inviteFriendsIntoGroup(
                InviteJoinGroupReq(
                    groupId,
                    friends.map { it.friendId.toLongSF() })
            ).subscribe(InviteResultHandler(this@GroupSettingViewModel), LogInviteFriendsError())
        }
    }

    private fun removeFriendsOutGroup(groupMembers: List<GroupMemberBean>) {
        launch("removeFriendsOutGroup") {
            groupRepo.removeFriendsOutGroup(
                RemoveOutGroupReq(
                    groupId,
                    groupMembers.map { it.userId })
            ).subscribe({ fetchGroupMembers() }, { Timber.e(it) })
        }
    }


    /**
     * Results handed back by the choose, input and manage screens. It runs in viewModelScope, so
     * collection stops when the ViewModel is cleared.
     */
    private fun observeEvents() {
        viewModelScope.launch {
            // collectLatest cancels the handling of the previous event when a new one arrives;
            // each branch here only starts a request, so it finishes before a later event can cut
            // it off.
            CommonEventBus.events.collectLatest {
                // groupInfo is read when the event arrives. Each edit copies the whole current
                // bean with one field changed, so the update request carries every other field as
                // it is in state at that moment.
                val g = viewState.value.groupInfo
                when (it) {
                    is CommonEvent.GetGroupInfo -> fetchGroupInfo(isFromEvent = true)
                    is CommonEvent.InviteFriendsIntoGroup -> inviteFriendsIntoGroup(it.friends)
                    is CommonEvent.RemoveFriendsOutGroup -> removeFriendsOutGroup(it.groupMembers)
                    is CommonEvent.UpdateGroupMyNickName -> updateGroupInfo(g.copy(remarkNickName = it.nickName), true)
                    is CommonEvent.UpdateGroupName -> updateGroupInfo(g.copy(name = it.name), true)
                    is CommonEvent.UpdateGroupRemarkName -> updateGroupInfo(g.copy(remarkGroupName = it.remarkGroupName), true)
                    is CommonEvent.UpdateGroupDESC -> updateGroupInfo(g.copy(description = it.desc), true)
                    is CommonEvent.GroupInfoUpdate -> updateGroupInfo(it.groupInfo)
                    else -> {}
                }
            }
        }
    }


    /**
     * 设置置顶和免打扰
     */
    private fun setTopAndDnd(
        isTop: Boolean? = null,
        isDnd: Boolean? = null
    ) {
        // Only one of isTop and isDnd is non-null per call, and the null one is sent as null in
        // the request.
        launch("setTopAndDnd") {
            groupRepo.setTopAndDnd(
                SetTopAndDndReq(groupId, _myUserId, top = isTop, isDnd = isDnd)
            ).subscribe(
                { setTopAndDndFetch(this@GroupSettingViewModel) },
                {
                    // setTopAndDndError receives isTop, which is null when the request was for the
                    // do-not-disturb switch.
                    setTopAndDndError(it, isTop)
                    // Only the switch that was sent is set back: the flag is the inverse of the
                    // value that was requested, so a failed request to turn top on leaves isTop
                    // false again.
                    isTop?.let { v -> setState { copy(isTop = !v) } }
                    isDnd?.let { v -> setState { copy(isDnd = !v) } }
                }
            )
        }
    }
    private fun exitGroup(){
        launch("exitGroup"){
            // A null ownerId skips this check, and the exit request is sent; the check compares
            // with _myUserId, so it fails if that stayed 0.
            if(viewState.value.groupInfo.ownerId!=null&&viewState.value.groupInfo.ownerId==_myUserId){
                Toaster.show("您是群主，不可退出群聊")
                return@launch
            }
            // The exit request runs only after the confirm event, once the dialog state has been
            // cleared.
            groupRepo.exitGroup(groupId).subscribe(
                { exitGroupLauncher() }, { exitGroupErrorHandler(it) }
            )
        }
    }


    private fun deleteMsgInner() {
        launch("deleteMsgInner") {
            // Handled by deleteGroupMessagesLauncher on success and by
            // deleteGroupMessagesErrorHandler on failure; it runs only after OnConfirmClearMessage
            // has cleared the dialog state.
            groupRepo.deleteMsgInner(groupId).subscribe(
                { deleteGroupMessagesLauncher() }, { deleteGroupMessagesErrorHandler(it) }
            )
        }
    }

}
