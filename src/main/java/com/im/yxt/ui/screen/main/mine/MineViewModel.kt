/*
 * Backs the profile screen by holding the current user's profile in view state and turning screen
 * events into navigation calls. initData starts two independent coroutines: one reads the locally
 * cached profile and one fetches it from the user repository. Both write the same userInfo field,
 * so the last to emit sets what the screen shows. Each fetched profile is also saved locally for
 * later local reads.
 */
package com.im.yxt.ui.screen.main.mine

import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.common.network.printAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.user.IUserInfoRepository
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.ui.screen.main.mine.MineContract.Effect
import com.im.yxt.ui.screen.main.mine.MineContract.Event
import com.im.yxt.ui.screen.main.mine.MineContract.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MineViewModel(
    private val userInfoRepo: IUserInfoRepository,
    private val localUserSource: AuthLocalDataSource
) : BaseViewModel<Event, State, Effect>() {
    /**
     * The two loads are launched, not awaited, so this returns at once and their order of
     * completion is not fixed.
     */
    fun initData() {
        loadLocalMyUserInfo()
        fetchMyUserInfo()
    }

    override fun setInitialState(): State = State()

    override fun handleEvents(event: Event) {
        when (event) {
            is Event.GotoRelationScreen -> {
                MainJumpUtils.gotoRelationScreen()
            }

            is Event.GotoCollectScreen -> {
                MainJumpUtils.gotoCollectScreen(1)
            }

            is Event.RefreshUnReadMsgCountEvent -> {

            }

            is Event.GotoSettingEvent -> {
                // Passes the current userInfo, which is the default from State() until a load has
                // filled it.
                MainJumpUtils.gotoSettingScreen(viewState.value.userInfo)
            }

            is Event.GotoQRScreen -> {
                MainJumpUtils.gotoQRScreen(
                    ChatsContract.ChatType.PRIVATE.type,
                    viewState.value.userInfo,
                    null
                )
            }

            is Event.ScanQr -> {
                MainJumpUtils.gotoScanScreen(0)
            }

            is Event.GotoMyUserInfoScreen -> {
                MainJumpUtils.gotoMyUserInfoScreen(
                    _myUserId = DataCenter.myUserId,
                    userInfo = viewState.value.userInfo
                )
            }

            is Event.GotoFeedBackScreen -> {
                MainJumpUtils.gotoFeedBackScreen(
                    _myUserId = DataCenter.myUserId
                )
            }
        }
    }

    private fun loadLocalMyUserInfo() {
        launch("loadLocalMyUserInfo") {
            val flow = localUserSource.getUserInfo()
            subscribe(flow, onSuccess = { userInfo ->
                userInfo?.run {
                    setState {
                        copy(userInfo = userInfo)
                    }
                }
            }, onError = {
                printAppError(it)
            })
        }
    }

    private fun fetchMyUserInfo() {
        launch("fetchMyUserInfo") {
            val flow = userInfoRepo.getPersonInfoSelf()
            subscribe(flow, onSuccess = { userInfo ->
                if (userInfo == null) return@subscribe
                setState {
                    copy(userInfo = userInfo)
                }

                // Cache the fetched profile locally
                withContext(Dispatchers.IO) {
                    localUserSource.saveUserInfo(userInfo)
                }
            }, onError = {
                printAppError(it)
            })
        }
    }
}
