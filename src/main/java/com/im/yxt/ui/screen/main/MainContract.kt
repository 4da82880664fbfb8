package com.im.yxt.ui.screen.main

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.UserInfoBean

class MainContract {
    /**
     * isIdentified defaults to true, so the identity prompt stays hidden until the profile shows no
     * ID number; the push-tip dialog defaults to shown.
     */
    data class State(
        val isShowLoading: Boolean = false,
        val isShowDialogTeenagerMode: Boolean = false,//是否显示青少年模式弹框
        val isIdentified: Boolean = true,// 已实名认证（为 false 时显示实名提示弹框）
        val isShowDialogMsgTipPush: Boolean = true,// 显示消息推送提示弹框
        val isShowDialogUserBanned: Boolean = false,// 用户被封号提示
        val forcedOfflineContent: String = "",// 被强制下线
        val unreadMsgCount: Int = 0,// 未读消息数
        val applyNotReadCount: Int = 0,// 加好友申请未读数
        val isRealUser: Boolean = false,
        val userInfo: UserInfoBean? = null,// 当前用户信息
    ) : ViewState

    /**
     * Sealed, so a when over events can be exhaustive and must handle every new case.
     */
    sealed class Event : ViewEvent {
        data class TabBarClickEvent(
            val mainTabType: MainTabType
        ) : Event()

        data object OnDismissTeenagerMode : Event()// 关闭青少年模式弹框
        data object OnTeenagerModeDialogInputPwdContinue : Event()// 青少年模式弹框输入密码继续使用
        data object OnTeenagerModeDialogCloseMode : Event()// 青少年模式弹框关闭青少年模式
        data object GotoIdentify: Event()// 前往实名认证
        data object RefreshUnReadMsgCountEvent : Event()// 刷新会话消息未读数
        data object OnConfirmUserBanned: Event()// 用户被封号提示确认
        data object OnDismissUserBanned: Event()// 用户被封号提示关闭
        data object GoSettingNotify: Event()

    }

    sealed class Effect : ViewSideEffect {
        // 被强制下线：显示强制下线弹框
        data class ShowForcedOfflineDialog(val message: String) : Effect()

        sealed class Navigation : Effect() {
            /**
             * router is a var, so a Push instance can still be changed after it is created.
             */
            data class Push(
                var router: String,
            ) : Navigation()
        }
    }
}
