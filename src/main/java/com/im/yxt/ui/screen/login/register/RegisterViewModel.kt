/*
 * Drives the registration screen: input events update the shared State, and each edit recomputes
 * whether the register button is enabled. Actions run as named coroutines through launch. Getting
 * an SMS code takes two steps. SendCode fetches an image captcha and opens its dialog, then
 * confirming the dialog sends the SMS request with the captcha key and the typed text. Success
 * starts a countdown that blocks re-requesting. Register and captcha fetch both go through
 * ensureY1TenantInfo first, which on the Y1 platform loads tenant info and caches it in
 * DataCenter.
 */
package com.im.yxt.ui.screen.login.register

import com.hjq.toast.Toaster
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.common.extensions.applicationScope
import com.im.yxt.common.network.getAppError
import com.im.yxt.common.network.printAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.network.entity.RegisterReq
import com.im.yxt.common.network.entity.SMSType
import com.im.yxt.common.network.entity.SendCodeReq
import com.im.yxt.common.utils.countDownCoroutines
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.ui.screen.login.LoginUtils
import com.im.yxt.ui.screen.login.register.RegisterContract.Effect
import com.im.yxt.ui.screen.login.register.RegisterContract.Event
import com.im.yxt.ui.screen.login.register.RegisterContract.State
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.calnovo.site_config.SiteManager
import kotlinx.coroutines.Job
import timber.log.Timber

class RegisterViewModel(private val authRepo: IAuthRepository) :
    BaseViewModel<Event, State, Effect>() {
    /**
     * Guards initData so that repeated calls neither overwrite the stored type nor clear the
     * tenant cache a second time.
     */
    var isInint: Boolean = false
    private var type: Int = 0
    fun initData(type: Int) {
        if (isInint) {
            return
        }
        isInint = true
        this.type = type
        // Clearing the cached tenant makes ensureY1TenantInfo fetch it again on the first register
        // or captcha request from this screen.
        DataCenter.tenantInfo = null
        setState {
            copy(appName = SiteManager.bwConfig.appName ?: "")
        }
    }

    override fun setInitialState(): State = State()

    override fun handleEvents(event: Event) {
        when (event) {
            is Event.OnUpdateAccount -> setState { copy(accountNumber = event.accountNumber) }.also {
                setBtnState()
            }

            is Event.OnUpdatePhone -> setState {
                // The get-code action is offered only when a phone number is present and no
                // countdown Job is active. Editing the phone while the timer runs therefore cannot
                // re-enable requesting early.
                copy(
                    phoneNo = event.phoneNo,
                    isRequestCode = event.phoneNo.isNotEmpty() && sendCodeCountDown?.isActive != true
                )
            }.also {
                setBtnState()
            }

            is Event.OnUpdatePwd -> setState { copy(pwd = event.pwd) }.also {
                setBtnState()
            }

            is Event.OnUpdateInvite -> setState { copy(inviteCode = event.inviteCode) }.also {
                setBtnState()
            }

            is Event.OnUpdateCode -> setState { copy(code = event.code) }.also {
                setBtnState()
            }

            Event.GoToRegister -> {
                requestRegister()
            }

            is Event.SendCode -> {
                captchaGet()
            }
            is Event.OnCreateConfirmCaptcha -> {
                sendPhoneCode(event.captchaInput)
            }
            is Event.OnDismissDialogCaptcha -> {
                setState {
                    copy(isShowDialogCaptcha = false, captcha = null)
                }
            }

            Event.GotoLoginScreen -> MainJumpUtils.gotoLoginScreen(false)

            Event.GotoUserProtocol ->
                MainJumpUtils.gotoWebViewScreen(
                    "用户协议",
                    SiteManager.bwConfig.userProtocol ?: ""
                )

            Event.GotoPrivateProtocol ->
                MainJumpUtils.gotoWebViewScreen(
                    "隐私政策",
                    SiteManager.bwConfig.privateProtocol ?: ""
                )

            else -> {}
        }
    }

    /**
     * Invite-code registration needs only a password; otherwise password, phone and SMS code must
     * all be non-empty. For example, inviteCode "A1" with pwd "x" enables the button even with an
     * empty phone. The account number never affects the result.
     */
    private fun setBtnState() {
        val s = viewState.value
        val stable = s.inviteCode.length > 0
        val isButtonAvailable =
            if (stable) s.pwd.length > 0
            else (s.pwd.length > 0 && s.phoneNo.length > 0 && s.code.length > 0)
        setState { copy(isBtnRegisterEnable = isButtonAvailable) }
    }

    private fun requestRegister() {
        // Checks run in order and stop at the first failure with a toast, so invalid input never
        // reaches the network.
        if (viewState.value.isAllowProtocol.value.not()) {
            Toaster.show("请先同意相关协议与条款~~")
            return
        }
        val account = viewState.value.accountNumber.trim()
        val phone = viewState.value.phoneNo.trim()
        val code = viewState.value.code.trim()
        val pwd = viewState.value.pwd.trim()
        val inviteCode = viewState.value.inviteCode.trim()
        // With an invite code present, phone and SMS code are skipped here and sent as their
        // trimmed text, which may be empty.
        if (inviteCode.length <= 0) {//是否邀请码注册
            //手机号验证
            if (phone.isEmpty()) {
                Toaster.show("请输入手机号")
                return
            } else if (LoginUtils.isMobileExact(phone) == false) {
                Toaster.show("请输入正确的手机号")
                return
            }
            if (code.isEmpty()) {
                Toaster.show("请输入验证码")
                return
            }
        }
        if (pwd.isEmpty()) {
            Toaster.show("请输入密码")
            return
        } else if (LoginUtils.isFitPasswordRule(pwd) == false) {
            Toaster.show("密码应包含大写字母、小写字母和数字，长度 8–20 位；可包含特殊字符")
            return
        }

        // isLoading is cleared on each exit path: the register success or error callback, or a
        // failed tenant lookup.
        launch("requestRegister") {
            setState { copy(isLoading = true) }
            ensureY1TenantInfo(onSuccess = {
                performRegister(account, phone, code, pwd, inviteCode)
            }, onError = {
                setState { copy(isLoading = false) }
            })
        }
    }

    private suspend fun performRegister(
        accountNumber: String,
        mobile: String,
        verificationCode: String,
        password: String,
        inviteCode: String
    ) {
        // On success the loading flag is cleared, a toast is shown and the screen pops back. On
        // error only the flag is cleared after logging.
        val requestRegister = authRepo.register(
            RegisterReq(accountNumber, mobile, verificationCode, password, inviteCode)
        )
        requestRegister.subscribe(onSuccess = {
            setState { copy(isLoading = false) }
            Toaster.show("注册成功")
            MainJumpUtils.popBackStack()
        }, onError = {
            Timber.e("注册失败： ${it.getAppError()}")
            setState { copy(isLoading = false) }
        })
    }

    //获取验证码
    private fun captchaGet() {
        launch("captchaGet") {
            ensureY1TenantInfo(onSuccess = {
                performCaptchaGet()
            }, onError = {
            })
        }
    }

    private suspend fun performCaptchaGet() {
        // Success stores the captcha and shows the dialog. Its confirm later arrives as
        // Event.OnCreateConfirmCaptcha with the typed text.
        authRepo.captchaGet().subscribe(onSuccess = {
            setState { copy(captcha = it, isShowDialogCaptcha = true) }
        }, onError = {
            Timber.e("发送验证码失败： ${it.getAppError()}")
        })
    }

    //发送短信验证码
    private fun sendPhoneCode(captchaInput: String) {
        // The phone is validated before the captcha is used, since the SMS request targets the
        // current phone field.
        if (LoginUtils.isMobileExact(viewState.value.phoneNo.trim()) == false) {
            Toaster.show("请输入正确的手机号")
            return
        }
        launch("sendPhoneCode") {
            //发送短信验证码
            val captcha = viewState.value.captcha
            // The captcha key falls back to an empty string when none is stored. On failure
            // captchaGet runs again, so the dialog receives a fresh captcha for the next attempt.
            authRepo.sendCode(
                SendCodeReq(
                    captcha?.key ?: "",
                    captchaInput,
                    viewState.value.phoneNo.trim(),
                    SMSType.REGISTER.type
                )
            ).subscribe(
                onSuccess = {
                    setState { copy(isShowDialogCaptcha = false, captcha = null) }
                    launchSendCodeCountDown()

                }, onError = {
                    captchaGet()
                    Timber.e("发送验证码失败： ${it.getAppError()}")
                }
            )
        }
    }
    /**
     * Holds the running countdown; the phone-update handler reads its isActive to decide
     * isRequestCode.
     */
    private var sendCodeCountDown: Job? = null
    private var isFirstCountDownFinish = false
    private fun launchSendCodeCountDown() {
        // Cancelling any previous countdown leaves only one timer writing getCodeText.
        sendCodeCountDown?.cancel()
        // The first callback writes the tick value as the button label, so 42 becomes "42s". The
        // second shows the code-sent toast and disables requesting. The last restores the default
        // label and enables requesting again.
        sendCodeCountDown = countDownCoroutines(60, applicationScope,
            { setState { copy(getCodeText = "${it}s") } },
            {
                Toaster.show("验证码已发送，请注意查收")
                setState { copy(isRequestCode = false) }
            },
            {

                if (isFirstCountDownFinish.not()) {
                    isFirstCountDownFinish = true
                }
                setState {
                    copy(
                        isRequestCode = true,
                        getCodeText = "获取验证码"
                    )
                }
            })
        sendCodeCountDown?.start()
    }

    /**
     * Calls onSuccess at once when not on the Y1 platform or when tenant info is already cached.
     * Otherwise it looks up the tenant by the configured name, using an empty name when unset,
     * then caches the result and calls onSuccess. On failure it logs, shows a toast and calls
     * onError, so callers only handle their own cleanup, such as clearing isLoading.
     */
    private suspend fun ensureY1TenantInfo(onSuccess: suspend () -> Unit, onError: suspend () -> Unit) {
        val isY1 = SiteManager.isY1Platform()
        if (!isY1) {
            onSuccess()
            return
        }
        if (DataCenter.tenantInfo != null) {
            onSuccess()
            return
        }
        val tenantName = SiteManager.bwConfig.server?.tenantName ?: ""
        authRepo.getTenantByNameFlow(tenantName).subscribe(
            onSuccess = { tenantInfo ->
                DataCenter.tenantInfo = tenantInfo
                onSuccess()
            },
            onError = {
                Timber.e("获取租户信息失败: ${it.message}")
                it.printAppError()
                Toaster.show("获取租户信息失败，请稍后重试")
                onError()
            }
        )
    }
}
