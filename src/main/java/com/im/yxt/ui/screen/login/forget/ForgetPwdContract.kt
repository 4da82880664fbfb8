/*
 * Holds the contract for a password-change screen in an MVI setup: a State snapshot of form text,
 * button flags and captcha data, plus the Events the screen sends. Since State is a data class,
 * copy() reuses the same isAllowProtocol MutableState object, so every copy shares that flag.
 */
package com.im.yxt.ui.screen.login.forget

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.CaptchaBean

/**
 * Only groups State, Event and Effect; it stores nothing itself.
 */
class ForgetPwdContract {

    /**
     * 页面状态
     */
    data class State(
        val isLoading:Boolean = false,
        val isAllowProtocol: MutableState<Boolean> = mutableStateOf(false),
        val phoneNo:String = "",
        val pwd:String = "",
        val code:String = "",
        val confirmPwd:String = "",
        val countDownTips:String="获取验证码",
        val isBtnCodeEnable:Boolean = false,
        val isBtnRegisterEnable:Boolean = false,
        val showCaptchaDialog:Boolean = false,
        val captcha:CaptchaBean? = null
    ) : ViewState

    /**
     * 页面事件
     */
    sealed class Event : ViewEvent {
        /**
         * Requests a verification code and carries no payload.
         */
        data object SendCode : Event()
        /**
         * Each OnUpdate event carries the text of one field.
         */
        data class OnUpdatePhone(val phoneNo: String):Event()
        data class OnUpdatePwd(val pwd: String):Event()
        data class OnUpdateCode(val code: String):Event()
        data class OnUpdateConfirmPwd(val pwdConfirm: String):Event()

        /**
         * Carries the text typed for the captcha.
         */
        data class OnCreateConfirmCaptcha(val captchaInput:String):Event()
        /**
         * Closes the captcha dialog without sending input.
         */
        data object OnDismissDialogCaptcha:Event()

        /**
         * Submits the form to change the password.
         */
        data object ModifyPwd : Event()
    }

    /**
     * 页面单次操作
     */
    sealed class Effect : ViewSideEffect
}
