/*
 * Defines the MVI contract for a phone verification screen: an immutable State snapshot, the
 * Events the screen emits and a one-shot Effect that pops the teenager screen. State tracks the
 * phone number, code, countdown label, button enablement and an optional captcha dialog.
 */
package com.im.yxt.ui.screen.main.mine.teenager.verify

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.CaptchaBean

object VerifyContract {
    /**
     * State.type defaults to 0, the type code of this only entry.
     */
    enum class VerifyType(val type: Int, val desc: String) {
        TEENAGER_CLOSE(0, "关闭青少年模式")
    }

    object VERIFY_KEY {
        const val VERIFY_TEENAGER_CLOSE = "verify_teenager_close"
    }

    /**
     * Defaults give the screen before input: empty phone and code, both buttons disabled and no
     * captcha shown.
     */
    data class State(
        val type: Int = 0,
        val phoneNo: String = "",
        val code: String = "",
        val countDownTips: String = "获取验证码",
        val isBtnCodeEnable: Boolean = false,
        val isBtnEnable: Boolean = false,
        val isShowCaptcha: Boolean = false,
        val captcha: CaptchaBean? = null
    ) : ViewState

    sealed class Effect : ViewSideEffect {
        data object PopTeenagerScreen : Effect()
    }

    sealed class Event : ViewEvent {
        data class OnUpdatePhone(val phoneNo: String) : Event()
        data class OnUpdateCode(val code: String) : Event()
        data object SendCode : Event()
        data object OnConfirm : Event()
        /**
         * Carries the text typed into the captcha dialog, kept apart from State.code.
         */
        data class OnConfirmCaptcha(val captchaInput: String) : Event()
        data object OnDismissCaptcha : Event()
    }
}
