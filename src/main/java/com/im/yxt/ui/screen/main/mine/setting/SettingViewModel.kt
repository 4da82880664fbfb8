/*
 * Drives a settings screen: show, confirm and dismiss events flip one dialog flag each in State,
 * and each confirm event starts one background action. The actions are clearing the app and image
 * caches, deleting all messages, logging out and destroying the account. Destroying the account
 * runs logout after the server accepts it. Logout also resets the global session held in
 * DataCenter. initData must be called by the screen before user info and teenager mode appear,
 * because setInitialState only supplies an empty State.
 */
package com.im.yxt.ui.screen.main.mine.setting

import coil.Coil
import com.hjq.toast.Toaster
import com.im.yxt.YYDSApplication
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.common.network.appError
import com.im.yxt.common.network.entity.LoginRsp
import com.im.yxt.common.network.printAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.utils.application
import com.im.yxt.database.AppDatabaseProvider
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.koin.reloadMainSiteKoinModule
import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.chat.IChatRepository
import com.im.yxt.repo.message.LocalMessageRepository
import com.im.yxt.socket.KeepAliveWorker
import com.im.yxt.socket.TcpService
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.main.mine.MineUtils
import com.im.yxt.ui.screen.main.mine.setting.SettingContract.Effect
import com.im.yxt.ui.screen.main.mine.setting.SettingContract.Event
import com.im.yxt.ui.screen.main.mine.setting.SettingContract.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class SettingViewModel(
    private val authRepo: IAuthRepository,
    private val localDataSource: AuthLocalDataSource,
    private val localMsgRepo: LocalMessageRepository,
    private val chatRepo: IChatRepository
) : BaseViewModel<Event, State, Effect>() {

    /**
     * Copies MineUtils.userInfo once, at call time, so later changes to it are not seen until
     * initData runs again.
     */
    fun initData(){
        //显示个人信息
        setState { copy(userInfo = MineUtils.userInfo) }
        loadLocalData()
    }

    override fun setInitialState(): State = State()

    /**
     * Every confirm branch hides its dialog before starting work, so the dialog closes whether or
     * not the action later succeeds.
     */
    override fun handleEvents(event: Event) {
        when (event) {
            is Event.OnShowDialogLogout -> {
                setState { copy(showLogoutDialog = true) }
            }

            is Event.OnConfirmLogout -> {
                setState { copy(showLogoutDialog = false) }
                logout()
            }

            is Event.OnDismissLogout -> {
                setState { copy(showLogoutDialog = false) }
            }

            is Event.OnShowDialogClearCache -> {
                setState { copy(showClearCacheDialog = true) }
            }

            is Event.OnConfirmClearCache -> {
                setState { copy(showClearCacheDialog = false) }
                clearCurrentCache()
            }

            is Event.OnDismissClearCache -> {
                setState { copy(showClearCacheDialog = false) }
            }

            is Event.OnShowDialogClearAllMessages -> {
                setState { copy(showClearAllMessagesDialog = true) }
            }

            is Event.OnConfirmClearAllMessages -> {
                setState { copy(showClearAllMessagesDialog = false) }
                clearAllMessages()
            }

            is Event.OnDismissClearAllMessages -> {
                setState { copy(showClearAllMessagesDialog = false) }
            }

            Event.GotoPrivacy -> {
                MainJumpUtils.gotoPrivacySetScreen(0)
            }

            Event.OnShowDialogDestroy -> {
                setState { copy(showDestroyDialog = true) }
            }

            // The account is only destroyed after the user confirms this dialog; the server call
            // and the follow-up logout happen in destroyAccount.
            Event.OnConfirmDestroy -> {
                setState { copy(showDestroyDialog = false) }
                destroyAccount()
            }

            Event.OnDismissDestroy -> {
                setState { copy(showDestroyDialog = false) }
            }
        }
    }

    /**
     * The teenager-mode flag is read on the IO dispatcher, and State is updated only after
     * switching back to Main.
     */
    private fun loadLocalData() {
        launch("loadLocalData") {
            withContext(Dispatchers.IO) {
                val isTeenager = localDataSource.getTeenagerMode()
                withContext(Dispatchers.Main) {
                    setState {
                        copy(teenagerMode = isTeenager)
                    }
                }
            }
        }
    }

    private fun clearCurrentCache() {
        launch("clearCurrentCache") {
            // Turns the loading indicator on before the IO work; it is turned off again in the
            // Main block once every cache is cleared.
            setState { copy(isShowLoading = true) }

            withContext(Dispatchers.IO) {
                //清除当前应用的缓存
                SettingUtils.clearAppStorage(application)
                //清除Coil图片缓存
                val imageLoader = Coil.imageLoader(application)
                // Coil's memory and disk caches are nullable, so a loader built without one of
                // them simply skips that step.
                imageLoader.memoryCache?.clear()
                imageLoader.diskCache?.clear()

                withContext(Dispatchers.Main) {
                    setState { copy(isShowLoading = false) }
                    Toaster.show("清空成功")
                }
            }
        }
    }

    /**
     * Ends the session and returns to login. The local session is cleared whether or not the
     * server call succeeds, and both paths stop the keep-alive worker and TCP service. Only the
     * success path clears the back stack.
     */
    fun logout() {
        launch("logout") {
            // Both branches close the database keyed by the current userId before
            // DataCenter.loginInfo is set to null. Reversing that order would make orEmpty pass an
            // empty id to close.
            authRepo.logoutFlow().subscribe(
                onSuccess = {
                    AppDatabaseProvider.close(DataCenter.loginInfo?.userId.orEmpty())
                    reloadMainSiteKoinModule()
                    localDataSource.saveLoginUserInfo(LoginRsp())
                    DataCenter.loginInfo = null
                    DataCenter.tenantInfo = null
                    KeepAliveWorker.cancel(YYDSApplication.instance)
                    TcpService.disconnectAndStop(YYDSApplication.instance)
                    MainJumpUtils.backToLoginAndClearStack()
                },
                onError = {
                    AppDatabaseProvider.close(DataCenter.loginInfo?.userId.orEmpty())
                    reloadMainSiteKoinModule()
                    localDataSource.saveLoginUserInfo(LoginRsp())
                    DataCenter.loginInfo = null
                    DataCenter.tenantInfo = null
                    KeepAliveWorker.cancel(YYDSApplication.instance)
                    TcpService.disconnectAndStop(YYDSApplication.instance)
                    MainJumpUtils.gotoLoginScreen()
                    it.printAppError()
                }
            )
        }
    }

    private fun clearAllMessages() {
        launch("clearAllMessages") {
            // The server-side delete runs first, and local messages are removed only if it
            // succeeds. On error nothing local is touched and the failure is only logged, with no
            // toast.
            chatRepo.deleteAllMsg().subscribe(
                onSuccess = {
                    withContext(Dispatchers.IO) {
                        // Runs on IO, and the toast is shown only after the local delete returns.
                        localMsgRepo.deleteAllMessages()
                        withContext(Dispatchers.Main) {
                            Toaster.show("已清空所有聊天记录")
                        }
                    }
                },
                onError = {
                    Timber.e("清除所有消息失败： ${it.appError}")
                }
            )
        }
    }

    private fun destroyAccount() {
        launch("destroyAccount") {
            // When the server accepts the destroy request, logout() runs, which launches its own
            // coroutine and makes a second server call. If the request fails, the user stays
            // logged in and only a log entry is written.
            authRepo.destroy().subscribe(
                onSuccess = {
                    logout()
                },
                onError = {
                    Timber.e("注销用户失败： ${it.appError}")
                }
            )
        }
    }
}
