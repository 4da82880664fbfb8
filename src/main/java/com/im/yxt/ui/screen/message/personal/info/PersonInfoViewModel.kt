/*
 * Backs a person-profile screen: initData parses the target user id, shows any locally cached user
 * record and fetches a fresh one from the user repository. handleEvents turns UI events into state
 * changes for the alias, add-friend, delete-friend and block dialogs, and starts the matching
 * friend or auth request. Each successful request is followed by a refetch of friend or user info,
 * so the screen is rebuilt from server data rather than patched locally. Every request reads the
 * shared userId field, so initData must run before any event that reaches the network.
 */
package com.im.yxt.ui.screen.message.personal.info

import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.common.extensions.orZero
import com.im.yxt.common.extensions.toLongSF
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.network.entity.AddFriendToBlackListReq
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.chat.LocalChatRepository
import com.im.yxt.repo.friend.IFriendRepository
import com.im.yxt.repo.message.LocalMessageRepository
import com.im.yxt.repo.user.IUserInfoRepository
import com.im.yxt.repo.user.LocalUserInfoRepository
import com.im.yxt.ui.screen.apply.friend.ApplyFriendUtils
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.main.chat.ChatsContract.ChatType
import com.im.yxt.ui.screen.message.personal.info.PersonInfoContract.Effect
import com.im.yxt.ui.screen.message.personal.info.PersonInfoContract.Event
import com.im.yxt.ui.screen.message.personal.info.PersonInfoContract.State

import timber.log.Timber

class PersonInfoViewModel(
    private val userInfoRepo: IUserInfoRepository,
    internal val localUserRepo: LocalUserInfoRepository,
    private val friendRepo: IFriendRepository,
    private val authRepo: IAuthRepository,
    private val localChatRepo: LocalChatRepository,
    internal val localMsgRepo: LocalMessageRepository,
) : BaseViewModel<Event, State, Effect>() {

    /**
     * Target user's id. It stays 0 until initData parses it. If the string is not a valid long, it
     * keeps its previous value, because toLong throws and the catch below only logs.
     */
    internal var userId: Long = 0

    /**
     * Logged-in user's id. It is 0 when there is no login info or its id is not numeric, since
     * orEmpty plus toLongOrNull then yields null.
     */
    internal var _myUserId: Long = 0

    fun initData(_userId: String) {
        try {
            userId = _userId.toLong().orZero()
            _myUserId = DataCenter.loginInfo?.userId.orEmpty().toLongOrNull() ?: 0L
        }catch (e: Exception) {
            Timber.e(e.message)
            e.printStackTrace()
        }

        // Both loads run even when parsing failed, so on a first call with a bad id they query
        // userId 0.
        loadLocalUserInfoById()
        fetchUserInfoById()
    }

    override fun setInitialState(): State = State()

    /**
     * Dialog events only change state. Confirming events first hide their dialog and then start
     * the request, so the dialog closes before any result arrives.
     */
    override fun handleEvents(event: Event) {
        when (event) {
            is Event.ShowUpdateAlias -> {
                setState(ShowFriendAliasDialog)
            }
            is Event.ShowDelFriend -> {
                setState(ShowFriendDelDialog)
            }
            is Event.ShowAddFriend -> {
                setState(ShowFriendAddDialog)
            }
            is Event.UpdateFriendAlias -> {
                setState(HideFriendAliasDialogOnUpdate)
                updateFriendAlias(event.alias)
            }
            is Event.AddFriend -> {
                setState(HideFriendAddDialogOnAdd)
                createApplyForm(event.remark)
            }
            Event.DelFriend -> {
                setState(HideFriendDelDialogOnDelete)
                delFriend()
            }
            is Event.OnDismissUpdateFriendAliasDialog -> {
                setState(HideFriendAliasDialog)
            }
            Event.OnDismissFriendAddDialog -> {
                setState(HideFriendAddDialog)
            }
            Event.OnDismissFriendDelDialog -> {
                setState(HideFriendDelDialog)
            }
            Event.GotoQRScreen -> {
                MainJumpUtils.gotoQRScreen(ChatType.PRIVATE.type, viewState.value.userInfo, null)
            }

            Event.GotoMessageScreen -> {
                gotoChat()
            }

            is Event.OnBlockClick -> {
                // Blocking goes through a confirm dialog first, while unblocking sends the request
                // at once.
                if (event.isChecked){
                    setState(ShowBlockConfirmDialog)
                }else{
                    requestBlackList(false)
                }
            }

            Event.OnBlockConfirm -> {
                setState(HideBlockConfirmDialogOnConfirm)
                //拉黑
                requestBlackList(true)
            }

            Event.OnBlockCancel -> {
                setState(HideBlockConfirmDialog)
            }

            Event.GotoReportScreen -> {
                MainJumpUtils.gotoReportScreen(ChatType.PRIVATE.type, userId)
            }
        }
    }

    private fun createApplyForm(remark: String) {
        launch("addFriend") {
            // On success, friend info is refetched. On failure, the error is only logged and the
            // state is left unchanged.
            authRepo.createApplyForm(
                sendId = DataCenter.loginInfo?.userId.toLongSF(),
                targetId = userId,
                remark = remark,
                type = 0,
                status = 0,
                source = ApplyFriendUtils.AddFriendSource.GROUP.type
            ).subscribe({
                fetchFriendInfo()
            }, {
                Timber.e(it.toString())
            })
        }
    }

    private fun delFriend() {
        launch("delFriend") {
            friendRepo.delFriend(
                friendId = userId
            ).subscribe({
                // After a delete, the user info is reloaded instead of the friend info.
                fetchUserInfoById()
            }, {
                Timber.e(it.toString())
            })
        }
    }

    private fun updateFriendAlias(alias: String) {
        launch("updateFriendAlias") {
            friendRepo.updateFriendAlias(
                userId, alias
            ).subscribe({
                fetchFriendInfo()
            }, {
                // A failed alias update refetches the user info rather than logging, which reloads
                // the name from the server in place of the one just typed.
                fetchUserInfoById()
            })
        }
    }

    private fun loadLocalUserInfoById() {
        launch("loadLocalUserInfoById") {
            // Nothing is set when there is no cached record; the remote fetch started next in
            // initData fills the state instead.
            localUserRepo.getById(userId)?.let {
                setState(LoadLocalUserInfoSetState(it, this@PersonInfoViewModel))
            }
        }
    }

    fun fetchUserInfoById() {
        launch("fetchUserInfoById") {
            userInfoRepo.getPersonInfoByIdFlow(userId).subscribe({
                // A null result returns from the success lambda early, so the state keeps its
                // current user info.
                FetchUserInfoSucceeded(this@PersonInfoViewModel)(it ?: return@subscribe)
            }, FetchUserInfoByIdFailure())
        }
    }

    private fun gotoChat(){
        launch("gotoChat") {
            // The existing chat is looked up by the friend id as a string, so its messageId can be
            // passed to the message screen. The title comes from the displayName already held in
            // state.
            val chat = localChatRepo.getByFriendId(userId.toString())
            val messageId = chat?.messageId.toLongSF()
            MainJumpUtils.gotoMessageScreen(userId, ChatType.PRIVATE.type, viewState.value.userInfo.displayName, messageId)
        }
    }

    /**
     * Called with true only after the confirm dialog, and with false straight from an unchecked
     * switch.
     */
    private fun requestBlackList(isChecked: Boolean){
        // Set before the request so the switch follows the tap at once. The error callbacks below
        // log and set isBlocked back to its previous value.
        setState(SetBlackListChecked(isChecked))

        if (isChecked){
            launch("addFriendToBlackList") {
                friendRepo.addFriendToBlackList(AddFriendToBlackListReq(userId)).subscribe({
                    fetchFriendInfo()
                }, {
                    Timber.e(it.toString())
                    setState(SetBlackListChecked(!isChecked))
                })
            }
        }else{
            launch("removeFriendFromBlackList") {
                friendRepo.removeFriendFromBlackList(userId).subscribe({
                    fetchFriendInfo()
                }, {
                    Timber.e(it.toString())
                    setState(SetBlackListChecked(!isChecked))
                })
            }
        }
    }

    /**
     * A null result is ignored, as in fetchUserInfoById. Errors are passed to
     * FetchFriendInfoFailed rather than logged here.
     */
    fun fetchFriendInfo() {
        launch("fetchFriendInfo") {
            friendRepo.getFriendInfo(friendId = userId).subscribe({
                FetchFriendInfoSucceeded(this@PersonInfoViewModel)(it ?: return@subscribe)
            }, {
                FetchFriendInfoFailed()(it)
            })
        }
    }
}
