/*
 * Defines the contract for the registration screen under an MVI pattern: State is an immutable
 * snapshot of the form fields and UI flags, Event lists the user intents that can change it, and
 * Effect is the type for one-off side effects. The form fields and captcha data in State are
 * read-only values, so changing them means building a new State, typically with copy().
 */
package com.im.yxt.ui.screen.login.register

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.CaptchaBean

/**
 * Has no members of its own and only groups the nested State, Event and Effect types under one
 * name.
 */
class RegisterContract {


    /**
     * copy() on this data class copies the isAllowProtocol reference, so every State built from
     * another shares one MutableState, and toggling the checkbox changes it in all of them without
     * a new State.
     */
    data class State(
        val isLoading: Boolean = false,
        // 用户协议和私隐协议的条约选框状态
        val isAllowProtocol: MutableState<Boolean> = mutableStateOf(false),

        // 3个输入字段
        val accountNumber: String = "",
        val phoneNo: String = "",
        val code: String = "",

        // 第四个输入字段
        val pwd: String = "",
        val inviteCode: String = "",// 邀请码

        // App展示名称
        val appName: String = "",

        // 验证码获取时的计时器显示
        val getCodeText: String = "获取验证码",

        // 验证码发送按钮状态
        val isRequestCode: Boolean = false,
        // 注册按钮的状态
        val isBtnRegisterEnable: Boolean = false,

        // 滑块验证图片
        val isShowDialogCaptcha: Boolean = false,
        val captcha: CaptchaBean? = null,
    ) : ViewState

    /**
     * Each OnUpdate event carries the whole new field value rather than a delta; the parameterless
     * intents are data objects, so each has a single instance.
     */
    sealed class Event : ViewEvent {

        /**
         * 输入项修改，登录账号
         */
        data class OnUpdateAccount(val accountNumber: String) : Event()

        /**
         * 输入项修改，电话号码
         */
        data class OnUpdatePhone(val phoneNo: String) : Event()

        /**
         * 输入项修改，验证码
         */
        data class OnUpdateCode(val code: String) : Event()

        /**
         * 输入项修改，账号密码
         */
        data class OnUpdatePwd(val pwd: String) : Event()

        /**
         * 输入项修改，邀请码
         */
        data class OnUpdateInvite(val inviteCode: String) : Event()

        // 滑块验证码相关事件
        data object OnDismissDialogCaptcha : Event()

        /**
         * Carries the text the user entered for the captcha shown when isShowDialogCaptcha is true.
         */
        data class OnCreateConfirmCaptcha(val captchaInput: String) : Event()
        // end of : 滑块验证码相关事件

        /**
         * 发送验证码
         */
        data object SendCode : Event()

        /**
         * 跳转到用户协议WebView
         */
        data object GotoUserProtocol : Event()

        /**
         * 跳转到隐私协议WebView
         */
        data object GotoPrivateProtocol : Event()

        /**
         * 注册
         */
        data object GoToRegister : Event()

        /**
         *  去到登录界面
         */
        data object GotoLoginScreen : Event()

    }

    /**
     * Subclasses of this sealed class must sit in the same package and module.
     */
    sealed class Effect : ViewSideEffect

}
