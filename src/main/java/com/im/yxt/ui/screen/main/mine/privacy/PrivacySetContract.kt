/*
 * Holds the MVI contract for a privacy settings screen: an immutable State of permission toggles
 * plus a derived text summary, the user Events that change those toggles or show and close the
 * add-friend dialog, and an Effect type with no cases.
 */
package com.im.yxt.ui.screen.main.mine.privacy

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.UserInfoBean

class PrivacySetContract {

    /**
     * ViewState
     */
    data class State(
        val targetId: Long = 0L,
        val canInviteGroup: Boolean = false, //入群邀请确认
        val canAddMe: Boolean = false, //允许添加我为朋友
        val showAddFriendStyleDialog: Boolean = false,
        val userInfo: UserInfoBean = UserInfoBean(),

        val canAddCard: Boolean = true, // 名片
        val canAddQrcode: Boolean = true,// 二维码
        val canAddGroup: Boolean = true,// 群组
        val canAddMobile: Boolean = true, //手机号搜索

        val lastAddMeStyleDescription: String = ""
    ) : ViewState {
        /**
         * Recomputed on every read from the four add-me flags, listed in fixed order card, QR
         * code, mobile search, group; e.g. only canAddCard and canAddMobile true gives "名片，手机号搜索".
         */
        val addMeStyleDescription: String
            get() {
                val styles = mutableListOf<String>()
                if (canAddCard) styles.add("名片")
                if (canAddQrcode) styles.add("二维码")
                if (canAddMobile) styles.add("手机号搜索")
                if (canAddGroup) styles.add("群组")
                // With all four flags false the summary is "无" rather than an empty string.
                return if (styles.isEmpty()) {
                    "无"
                } else {
                    // Joins with a full-width comma and no trailing separator.
                    styles.joinToString("，")
                }
            }
    }
    /**
     * ViewEvent
     */
    sealed class Event : ViewEvent {
        data class OnCheckedChangeIntoGroupVerify(val checked: Boolean) : Event()
        data class OnCheckedChangeCanAddMe(val checked: Boolean) : Event()
        data object OnShowDialogAddFriendStyle : Event()
        data object OnDismissFriendAddDialog : Event()
        data class OnCheckedChangeCanAddCard(val checked: Boolean) : Event()
        data class OnCheckedChangeCanAddQrcode(val checked: Boolean) : Event()
        data class OnCheckedChangeCanAddGroup(val checked: Boolean) : Event()
        data class OnCheckedChangeCanAddMobile(val checked: Boolean) : Event()
        data object OnConfirmAddMeStyle : Event()
    }
    /**
     * Has no subclasses, so no one-off effects are declared.
     */
    sealed class Effect : ViewSideEffect
}
