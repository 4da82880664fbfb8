/*
 * View model for the add-friend screen. initData loads the cached profile and the server profile
 * into state, and the server copy is also written back to local storage. UI events are turned into
 * navigation calls. A listener on CommonEventBus sends the configured official website as a
 * private message over TcpService to the first friend in a ShareOfficeWebSite event. initData must
 * be called before the event listener is active.
 */
package com.im.yxt.ui.screen.main.friend.add

import androidx.lifecycle.viewModelScope
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.common.extensions.toLongSF
import com.im.yxt.common.network.entity.FriendBean
import com.im.yxt.common.network.printAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.utils.application
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.friend.IFriendRepository
import com.im.yxt.repo.user.IUserInfoRepository
import com.im.yxt.socket.TcpService
import com.im.yxt.ui.screen.apply.friend.ApplyFriendUtils
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.ui.screen.main.friend.choose.ChooseUtils
import com.im.yxt.ui.screen.message.MessageUtils
import com.im.yxt.ui.screen.message.group.member.choose.ChooseMemUtils
import com.calnovo.site_config.SiteManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class AddFriendViewModel(
    private val friendRepo: IFriendRepository,
    private val userInfoRepo: IUserInfoRepository,
    private val localDataSource: AuthLocalDataSource
) : BaseViewModel<AddFriendContract.Event, AddFriendContract.State, AddFriendContract.Effect>() {
    // true once initData has run
    var isInint = false

    private var type = 0

    fun initData(_type: Int) {
        // Repeat calls return here, so a second collector on CommonEventBus is never started; a
        // second collector would send each shared website twice.
        if (isInint) return
        isInint = true

        type = _type


        // Both loads are launched without waiting for each other; each successful result replaces
        // userInfo in state.
        loadLocalMyUserInfo()

        fetchMyUserInfo()

        observeEvents()
    }


    override fun setInitialState(): AddFriendContract.State {
        return AddFriendContract.State()
    }

    override fun handleEvents(event: AddFriendContract.Event) {
        when (event) {

            is AddFriendContract.Event.GotoSearch -> {
                MainJumpUtils.gotoSearchScreen(0)
            }

            is AddFriendContract.Event.GotoQRScreenEvent -> {
                // Passes whatever userInfo is in state at click time, which is the initial State
                // value if neither load has finished yet.
                MainJumpUtils.gotoQRScreen(ChatsContract.ChatType.PRIVATE.type, viewState.value.userInfo, null)
            }

            is AddFriendContract.Event.ScanQr -> {
                MainJumpUtils.gotoScanScreen(0)
            }

            is AddFriendContract.Event.ItemClickEvent -> {
                // The clicked item's numeric id is sent as a string and tagged with the PHONE
                // add-friend source.
                MainJumpUtils.gotoPersonInfoScreen(event.item.id.toString(), ApplyFriendUtils.AddFriendSource.PHONE.type)
            }

            is AddFriendContract.Event.ShareOfficeWebSite -> {
                // Opens the chooser in single-select mode; observeEvents handles the
                // CommonEvent.ShareOfficeWebSite that carries chosen friends.
                MainJumpUtils.gotoChooseScreen(
                    ChooseUtils.ChooseType.SHARE_OFFICE_WEB_SITE.type,
                    ChooseMemUtils.SelMode.SINGLE.type
                )
            }
        }
    }


    private fun loadLocalMyUserInfo() {
        launch("loadLocalMyUserInfo") {
            subscribe(
                localDataSource.getUserInfo(),
                onSuccess = {
                    if (it != null) {
                        setState { copy(userInfo = it) }
                    }
                },
                onError = {
                    printAppError(it)
                }
            )
        }
    }


    private fun fetchMyUserInfo() {
        launch("fetchMyUserInfo") {
            subscribe(
                userInfoRepo.getPersonInfoSelf(),
                onSuccess = {
                    it ?: return@subscribe
                    setState { copy(userInfo = it) }
                    // 写入本地
                    withContext(Dispatchers.IO) {
                        // State is updated first, and the disk write runs on the IO dispatcher
                        // afterwards, so the UI shows the new profile without waiting for storage.
                        localDataSource.saveUserInfo(it)
                    }
                },
                onError = {
                    printAppError(it)
                })
        }
    }

    private fun searchFriend() {
        launch("searchFriend") {

            // Reads the keyword from current state when the job runs, not when it was requested.
            var keyword = viewState.value.searchKeyWords

            subscribe(
                userInfoRepo.findUserByName(keyword),
                onSuccess = {
                    setState { copy(searchList = it) }
                },
                onError = {
                    printAppError(it)
                }
            )
        }
    }

    private fun observeEvents() {
        viewModelScope.launch {
            // Runs in viewModelScope, so collection stops when the view model is cleared;
            // collectLatest cancels an unfinished handler when a newer event arrives.
            CommonEventBus.events.collectLatest { event ->
                when (event) {

                    is CommonEvent.ShareOfficeWebSite -> {
                        val friends = event.friends
                        shareWebsite(friends)
                    }
                    else -> {}
                }
            }
        }
    }

    ///分享官网
    private fun shareWebsite(friends: List<FriendBean>) {
        // Only the first friend is used, matching the single-select chooser; an empty list leaves
        // friend null.
        val friend = friends.firstOrNull()

        val content = "${SiteManager.bwConfig.officeWebSite}"


        // The friend's id is converted once per use and passed in two argument positions, with the
        // current user from DataCenter as sender.
        val sendMessage = MessageUtils.buildSendMessage(
            0L, 0L, content,
            friend?.friendId.toLongSF(),
            DataCenter.myUserId,
            "",
            ChatsContract.ChatType.PRIVATE.type,
            1,
            friend?.friendId.toLongSF(),
            "",
            "",
            ""
        )

        // Sent directly through TcpService with the application context rather than through a
        // repository.
        TcpService.sendMessages(application, sendMessage)
    }
}
