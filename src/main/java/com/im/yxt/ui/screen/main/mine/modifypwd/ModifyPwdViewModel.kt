/*
 * Drives a change-password screen: each text-field event stores its value in the view state and
 * recomputes whether the submit button is enabled, and the submit event validates the passwords
 * before sending them to the auth repository. A successful change starts a logout that clears the
 * local session, stops the keep-alive work and the socket, and opens the login screen. Every check
 * reads viewState.value, so it sees the field values set by earlier events.
 */
package com.im.yxt.ui.screen.main.mine.modifypwd

import android.content.Context
import com.hjq.toast.Toaster
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.common.network.entity.LoginRsp
import com.im.yxt.common.network.entity.ModifyPwdReq
import com.im.yxt.common.network.getAppError
import com.im.yxt.common.network.printAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.database.AppDatabaseProvider
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.socket.KeepAliveWorker
import com.im.yxt.socket.TcpService
import com.im.yxt.ui.screen.login.LoginUtils
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.YYDSApplication
import timber.log.Timber

class ModifyPwdViewModel(
    private val authRepo: IAuthRepository,
    private val localDataSource: AuthLocalDataSource
) : BaseViewModel<ModifyPwdContract.Event, ModifyPwdContract.State, ModifyPwdContract.Effect>() {

    var isInint = false
    private var type=0
    override fun setInitialState(): ModifyPwdContract.State {
        return ModifyPwdContract.State()
    }

    /**
     * Only the first call stores the type, because the flag makes every later call return early.
     */
    fun initData(_type: Int) {
        if (isInint) return
        isInint = true
        type=_type
    }

    override fun handleEvents(event: ModifyPwdContract.Event) {
        when (event) {
            is ModifyPwdContract.Event.OnUpdateOldPwd -> {
                setState {
                    copy(oldPwd = event.oldPwd)
                }
                setBtnState()
            }

            is ModifyPwdContract.Event.OnUpdatePwd -> {
                setState {
                    copy(pwd = event.pwd)
                }
                setBtnState()
            }

            is ModifyPwdContract.Event.OnUpdateConfirmPwd -> {
                setState {
                    copy(confirmPwd = event.pwdConfirm)
                }
                setBtnState()
            }

            ModifyPwdContract.Event.ModifyPwd -> {
                modifyPwd()
            }


        }
    }

    /**
     * Enables the button only when all three fields are non-empty. The raw values are checked, so
     * a field holding only spaces counts as filled even though the later checks trim it.
     */
    private fun setBtnState() {
        if (viewState.value.oldPwd.isNotEmpty() && viewState.value.pwd.isNotEmpty() && viewState.value.confirmPwd.isNotEmpty()) {
            setState {
                copy(isEnable = true)
            }
        } else {
            setState {
                copy(isEnable = false)
            }
        }
    }

    //修改密码
    private fun modifyPwd() {
        // This compares the untrimmed values, so an old password "abc" and a new one "abc " pass
        // this check. The trimmed copies that are actually sent are then identical.
        if (viewState.value.oldPwd == viewState.value.pwd) {
            Toaster.show("新旧密码一样")
            return
        }
        if (!LoginUtils.isFitPasswordRule(viewState.value.pwd.trim())) {
            Toaster.show("密码应包含大写字母、小写字母和数字，长度 8–20 位；可包含特殊字符")
            return
        }

        // Both values are trimmed first, so "Abcdefg1 " and "Abcdefg1" count as matching.
        if (viewState.value.pwd.trim() != viewState.value.confirmPwd.trim()) {
            Toaster.show("两次输入密码不一致~~！")
            return
        }
        launch("modifyPwd") {


            // The trimmed values are sent, matching what the rule check above validated.
            val req = ModifyPwdReq(
                oldPassword = viewState.value.oldPwd.trim(),
                newPassword = viewState.value.pwd.trim()
            )

            // On success the user sees a toast and is logged out; a failure is only logged.
            authRepo.modifyPwd(req).subscribe(
                {
                    Toaster.show("修改成功")
                    logout()
                },
                {
                    Timber.e("修改密码失败： ${it.getAppError()}")
                }
            )
        }

    }

    /**
     * Both callbacks clear the same local session state, so the user is signed out locally even
     * when the server logout fails. Only the success path calls doublePopBackStack before opening
     * the login screen.
     */
    private fun logout() {
        launch("logout") {
            authRepo.logoutFlow().subscribe(
                {
                    AppDatabaseProvider.close(DataCenter.loginInfo?.userId ?: "")
                    // Saving an empty LoginRsp overwrites the stored login info, so no session is
                    // restored from it later.
                    localDataSource.saveLoginUserInfo(LoginRsp())
                    DataCenter.loginInfo = null
                    val context: Context = YYDSApplication.instance
                    KeepAliveWorker.cancel(context)
                    TcpService.disconnect(context)
                    MainJumpUtils.doublePopBackStack()
                    MainJumpUtils.gotoLoginScreen()
                },
                {
                    AppDatabaseProvider.close(DataCenter.loginInfo?.userId ?: "")
                    localDataSource.saveLoginUserInfo(LoginRsp())
                    DataCenter.loginInfo = null
                    val context: Context = YYDSApplication.instance
                    KeepAliveWorker.cancel(context)
                    TcpService.disconnect(context)
                    MainJumpUtils.gotoLoginScreen()
                    it.printAppError()
                },
            )
        }
    }

}
