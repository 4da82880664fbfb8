/*
 * Runs the reset-password screen: form events copy the phone, code and passwords into state and
 * recompute whether the buttons are enabled. Sending a code is a chain: the phone format is
 * checked, tenant info is ensured on the Y1 platform, an image captcha is fetched and shown, and
 * its answer goes with the SMS request, which on success starts a 60-second countdown. Submitting
 * checks the password rule and the match, ensures tenant info, calls forgetPwd and pops back on
 * success. The steps share viewState, the countdown job and DataCenter.tenantInfo.
 */
package com.im.yxt.ui.screen.login.forget

import com.hjq.toast.Toaster
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.common.extensions.applicationScope
import com.im.yxt.common.network.getAppError
import com.im.yxt.common.network.printAppError
import com.im.yxt.common.network.entity.ForgetPwdReq
import com.im.yxt.common.network.entity.SMSType
import com.im.yxt.common.network.entity.SendCodeReq
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.utils.countDownCoroutines
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.ui.screen.login.LoginUtils
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.calnovo.site_config.SiteManager
import kotlinx.coroutines.Job
import timber.log.Timber

class ForgetPwdViewModel(
    private val authRepo: IAuthRepository,
) : BaseViewModel<ForgetPwdContract.Event, ForgetPwdContract.State, ForgetPwdContract.Effect>() {

    /**
     * Set to true the first time a countdown reaches its finish callback and never reset
     * afterwards.
     */
    private var isFirstCountDownFinish = false
    /**
     * Kept so that a new countdown can cancel the old one and OnUpdatePhone can tell whether one
     * is still running.
     */
    private var sendCodeCountDown: Job? = null
    var isInint = false

    private var type = 0

    fun initData(_type: Int) {
        // Only the first call has any effect. It clears DataCenter.tenantInfo so that the first
        // send or submit on this screen fetches tenant info again.
        if (isInint) {
            return
        }
        isInint = true
        type = _type
        DataCenter.tenantInfo = null
    }


    override fun setInitialState() = ForgetPwdContract.State()

    override fun handleEvents(event: ForgetPwdContract.Event) {
        when (event) {
            is ForgetPwdContract.Event.OnUpdateCode -> {
                // Each field update writes state before calling setBtnState, so the enable check
                // reads the new value.
                setState { copy(code = event.code) }
                setBtnState()
            }

            is ForgetPwdContract.Event.OnUpdatePwd -> {
                setState { copy(pwd = event.pwd) }
                setBtnState()
            }

            is ForgetPwdContract.Event.OnUpdateConfirmPwd -> {
                setState { copy(confirmPwd = event.pwdConfirm) }
                setBtnState()
            }

            is ForgetPwdContract.Event.OnUpdatePhone -> {
                // Sending a code needs a non-empty phone and no running countdown, and the format is
                // checked when the button is pressed.
                setState { copy(phoneNo = event.phoneNo, isBtnCodeEnable = event.phoneNo.isNotEmpty() && sendCodeCountDown?.isActive != true) }
                setBtnState()
            }

            ForgetPwdContract.Event.SendCode -> {
                sendPhoneCode()
            }

            ForgetPwdContract.Event.ModifyPwd -> {
                findPwd()
            }

            is ForgetPwdContract.Event.OnCreateConfirmCaptcha -> {
                // The typed answer is sent together with the key of the captcha currently held in
                // state.
                doSendPhoneCode(event.captchaInput)
            }

            is ForgetPwdContract.Event.OnDismissDialogCaptcha -> {
                // Clearing the captcha as well means a later request cannot reuse a dismissed key.
                setState { copy(showCaptchaDialog = false, captcha = null) }
            }
        }
    }

    private fun setBtnState() {
        // Only emptiness is checked here, and formats are checked in findPwd. For example, phone,
        // password and confirmation filled but code "" gives false.
        val isEnable = viewState.value.phoneNo.isNotEmpty() &&
                viewState.value.code.isNotEmpty() &&
                viewState.value.pwd.isNotEmpty() &&
                viewState.value.confirmPwd.isNotEmpty()
        setState { copy(isBtnRegisterEnable = isEnable) }
    }

    fun sendPhoneCode(){
        // The phone is trimmed before the check, and an invalid number stops the chain before any
        // network call.
        val isValid = LoginUtils.isMobileExact(viewState.value.phoneNo.trim())
        if (!isValid) {
            Toaster.show("请输入正确的手机号")
            return
        }
        launch("sendPhoneCode") {
            // Y1 平台 每次发送验证码，都需要先获取租户信息
            ensureY1TenantInfo(
                onSuccess = {
                    // 只有接口成功才继续
                    captchaGet()
                },
                onError = {
                    // 失败时不请求图形验证码
                }
            )
        }
    }

    fun captchaGet() {
        launch("captchaGet") {
            // On success the captcha is stored and the dialog opens. On error the failure is only
            // logged and the dialog stays closed.
            authRepo.captchaGet().subscribe(
                onSuccess = {
                    setState { copy(showCaptchaDialog = true, captcha = it) }
                },
                onError = {
                    Timber.e("发送验证码失败： " + it.getAppError())
                }
            )
        }
    }

    private fun doSendPhoneCode(captchaInput: String) {
        launch("doSendPhoneCode") {
            val req = SendCodeReq(
                key = viewState.value.captcha?.key ?: "",
                userInput = captchaInput,
                mobile = viewState.value.phoneNo.trim(),
                scene = SMSType.RESET_PASSWORD.type
            )
            authRepo.sendCode(req).subscribe(
                onSuccess = {
                    setState { copy(showCaptchaDialog = false, captcha = null) }
                    launchSendCodeCountDown()
                },
                onError = {
                    sendPhoneCode()
                    Timber.e("发送验证码失败： " + it.getAppError())
                }
            )
        }
    }

    fun launchSendCodeCountDown() {
        // Cancel any running countdown first, so two timers never write countDownTips at once.
        sendCodeCountDown?.cancel()
        // The first lambda writes each count into countDownTips, the second shows the sent toast
        // and disables the code button, and the third restores the label and enables the button
        // again.
        sendCodeCountDown = countDownCoroutines(
            60,
            applicationScope,
            {
                // The value is formatted as seconds, so 59 becomes "59s".
                setState { copy(countDownTips = String.format("%1\$ss", it)) }
            },
            {
                Toaster.show("验证码已发送，请注意查收")
                setState { copy(isBtnCodeEnable = false) }

            },
            {
                if (!isFirstCountDownFinish) {
                    isFirstCountDownFinish = true
                }
                setState { copy(countDownTips = "获取验证码", isBtnCodeEnable = true) }
            }
        )
        sendCodeCountDown?.start()
    }

    private fun findPwd() {
        // Both passwords are trimmed before checking and comparing, so "Abc12345 " matches
        // "Abc12345".
        val isPwdFit = LoginUtils.isFitPasswordRule(viewState.value.pwd.trim())
        if (!isPwdFit) {
            Toaster.show("密码应包含大写字母、小写字母和数字，长度 8–20 位；可包含特殊字符")
            return
        }
        if (viewState.value.pwd.trim() != viewState.value.confirmPwd.trim()) {
            Toaster.show("两次输入密码不一致~~！")
            return
        }

        launch("findPwd") {
            // Loading is turned on before the tenant check, and both outcomes below turn it off
            // again.
            setState { copy(isLoading = true) }
            // Y1 平台 提交前确保租户信息
            ensureY1TenantInfo(
                onSuccess = {
                    doFindPwd()
                },
                onError = {
                    setState { copy(isLoading = false) }
                }
            )
        }
    }

    suspend fun doFindPwd() {
        // Sends the trimmed phone, password and code. isLoading is cleared on both success and
        // error, and only success leaves the screen.
        val req = ForgetPwdReq(
            mobile = viewState.value.phoneNo.trim(),
            password = viewState.value.pwd.trim(),
            code = viewState.value.code.trim()
        )
        authRepo.forgetPwd(req).subscribe(
            onSuccess = {
                setState {  copy(isLoading = false) }
                Toaster.show("修改成功")
                MainJumpUtils.popBackStack()
            },
            onError = {
                setState {  copy(isLoading = false) }
                Timber.e("找回密码失败： " + it.getAppError())
            }
        )
    }

    // 确保 Y1 平台下，调用接口前已经成功获取租户信息
    private suspend fun ensureY1TenantInfo(onSuccess: suspend () -> Unit, onError: suspend () -> Unit) {
        // Platforms other than Y1 skip the lookup, and a tenant already in DataCenter is reused
        // without a request.
        if (!SiteManager.isY1Platform()) {
            onSuccess()
            return
        }
        if (DataCenter.tenantInfo != null) {
            onSuccess()
            return
        }
        // Looks up the configured tenant name, or an empty string when no server config exists.
        // The result is stored in DataCenter so later calls skip this request.
        authRepo.getTenantByNameFlow(SiteManager.bwConfig.server?.tenantName ?: "")
            .subscribe(
                onSuccess = { info ->
                    DataCenter.tenantInfo = info
                    onSuccess() },
                onError = { e: Throwable ->
                    Timber.e("获取租户信息失败: ${e.message}")
                    e.printAppError()
                    Toaster.show("获取租户信息失败，请稍后重试")
                    onError()
                }
            )
    }

}
