/*
 * Drives a phone-verification screen: UI events arrive in handleEvents and are turned into state
 * updates, network calls or one-off effects. Sending a code is a two-step flow where SendCode
 * first loads an image captcha and OnConfirmCaptcha then submits its answer with the phone number.
 * A successful send starts a 60-step countdown that controls the code button and its label.
 * OnConfirm checks the phone and code with the repository and then asks the UI to leave; for the
 * teenager-close type it also turns teenager mode off locally and tells the app.
 */
package com.im.yxt.ui.screen.main.mine.teenager.verify

import com.hjq.toast.Toaster
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.common.extensions.applicationScope
import com.im.yxt.common.network.getAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.network.entity.SMSType
import com.im.yxt.common.network.entity.SendCodeReq
import com.im.yxt.common.utils.countDownCoroutines
import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.ui.screen.login.LoginUtils
import kotlinx.coroutines.Job
import timber.log.Timber

class VerifyViewModel(
    private val authRepo: IAuthRepository,
    internal val localDataSource: AuthLocalDataSource,
) : BaseViewModel<VerifyContract.Event, VerifyContract.State, VerifyContract.Effect>() {

    private var isFirstCountDownFinish = false
    private var sendCodeCountDown: Job? = null

    var isInint = false


    /**
     * Only the first call has effect, so the screen type set here cannot be changed by later calls
     * such as a recomposition.
     */
    fun initData(type: Int) {
        if (isInint) {
            return
        }
        isInint = true

        setState { copy(type = type) }
    }

    override fun setInitialState() = VerifyContract.State()

    override fun handleEvents(event: VerifyContract.Event) {
        when (event) {
            is VerifyContract.Event.OnUpdatePhone -> {
                setState {
                    copy(
                        phoneNo = event.phoneNo,
                        isBtnCodeEnable = event.phoneNo.isNotEmpty() && sendCodeCountDown?.isActive != true,
                    )
                }
                setBtnState()
            }

            is VerifyContract.Event.OnUpdateCode -> {
                setState { copy(code = event.code) }
                setBtnState()
            }

            is VerifyContract.Event.SendCode -> {
                captchaGet()
            }

            is VerifyContract.Event.OnConfirmCaptcha -> sendPhoneCode(event.captchaInput)

            is VerifyContract.Event.OnDismissCaptcha -> setState { copy(isShowCaptcha = false, captcha = null) }

            VerifyContract.Event.OnConfirm -> verifyUser()
        }
    }

    /**
     * Enables the confirm button only when both phone and code are non-empty; for example, phone
     * "138..." with an empty code gives false.
     */
    private fun setBtnState() {
        if (viewState.value.phoneNo.isNotEmpty() && viewState.value.code.isNotEmpty()) {
            setState { copy(isBtnEnable = true) }
        } else {
            setState { copy(isBtnEnable = false) }
        }
    }

    /**
     * 获取图形验证码
     */
    fun captchaGet() {
        launch("captchaGet") {
            val captchaGet = authRepo.captchaGet()
            subscribe(captchaGet, {
                setState { copy(captcha = it, isShowCaptcha = true) }
            }, {
                Timber.e("获取图形验证码失败： ${it.getAppError()}")
            })
        }
    }

    private fun sendPhoneCode(captchaInput: String) {
        // The phone number is checked before any request is made, so a bad number shows a toast
        // and never uses the captcha.
        if (!LoginUtils.isMobileExact(viewState.value.phoneNo.trim())) {
            Toaster.show("请输入正确的手机号")
            return
        }
        launch("sendPhoneCode") {
            val sendCodeReq = SendCodeReq(
                viewState.value.captcha?.key ?: "",
                captchaInput,
                viewState.value.phoneNo.trim(),
                SMSType.USER_RESET_ADOLESCENT.type
            )
            val sendCode = authRepo.sendCode(sendCodeReq)

            subscribe(sendCode, {
                setState { copy(isShowCaptcha = false, captcha = null) }
                launchSendCodeCountDown()
            }, {
                // A failed send fetches a fresh captcha, so the user retries with a new image
                // rather than the one already answered.
                captchaGet()
                Timber.e("发送验证码失败： ${it.getAppError()}")
            })
        }
    }

    fun launchSendCodeCountDown() {
        // Cancel any running countdown first so two timers never both write countDownTips.
        sendCodeCountDown?.cancel()
        // Of the three lambdas, the first writes each value into countDownTips with an "s" suffix,
        // the second shows the sent toast and disables the code button, and the third restores the
        // label and enables the button.
        sendCodeCountDown =
            countDownCoroutines(60, applicationScope, {
                setState { copy(countDownTips = "${it}s") }
            }, {
                Toaster.show("验证码已发送，请注意查收")
                setState { copy(isBtnCodeEnable = false) }
            }, {
                if (!isFirstCountDownFinish) {
                    isFirstCountDownFinish = true
                }
                setState { copy(countDownTips = "获取验证码", isBtnCodeEnable = true) }
            })
        // start() runs the job if it was created lazily; on a job that is already running it does
        // nothing.
        sendCodeCountDown?.start()
    }

    private fun verifyUser() {
        launch("verifyUser") {
            val req = SendCodeReq(
                mobile = viewState.value.phoneNo.trim(),
                scene = SMSType.USER_RESET_ADOLESCENT.type,
                code = viewState.value.code
            )

            val verifyUserCode = authRepo.verifyUserCode(req)
            subscribe(verifyUserCode, {
                // Both branches pop the screen. Only TEENAGER_CLOSE first saves teenager mode as
                // off and emits the change event, so listeners are told before the screen closes.
                if (viewState.value.type != VerifyContract.VerifyType.TEENAGER_CLOSE.type) {
                    setEffect { VerifyContract.Effect.PopTeenagerScreen }
                } else {
                    localDataSource.saveTeenagerMode(false)
                    CommonEventBus.tryEmit(CommonEvent.OnTeenagerModeChange(false))
                    setEffect { VerifyContract.Effect.PopTeenagerScreen }
                }
            }, {
                Timber.e("验证用户和code失败： ${it.getAppError()}")
            })
        }
    }
}
