/*
 * MVI contract for a settings screen: State holds two toggles, visibility flags for two picker
 * dialogs, the chosen values and their option lists. Each picker has three Events: show, dismiss,
 * and confirm. Confirm events carry only an Int index rather than a value. Effect has no subtypes,
 * so the contract defines no side effects.
 */
package com.im.yxt.ui.screen.main.moments.setting

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.DictDataBean

class ContractSettingContract {

    /**
     * Both option lists start empty, so until they are filled a confirm index has no entry to
     * pick, while validDuration and userCount keep their defaults of 1 and 10.
     */
    data class State(
        val settingId: Long? = null,
        val isSuccessContractTopicReminder: Boolean = false,
        val isTopicGroupChatDnd: Boolean = false,
        val showDialogValidTime: Boolean = false,
        val showDialogContractPersonNum: Boolean = false,
        val currentPoints: Int = 0,
        val validDuration: Int = 1,
        val userCount: Int = 10,
        val validTimeList: List<DictDataBean> = emptyList(),
        val userCountList: List<DictDataBean> = emptyList()
    ) : ViewState

    sealed class Event : ViewEvent {

        data class OnCheckedChangeSuccessContractTopicReminder(val checked: Boolean) : Event()
        data class OnCheckedChangeTopicGroupChatDnd(val checked: Boolean) : Event()
        data object OnShowDialogValidTime : Event()
        data object OnDismissValidTime : Event()
        data class OnConfirmValidTime(val index: Int) : Event()

        data object OnShowDialogContractPersonNum : Event()
        data object OnDismissContractPersonNum : Event()
        data class OnConfirmContractPersonNum(val index: Int) : Event()
    }

    sealed class Effect : ViewSideEffect {

    }
}
