/*
 * Defines the MVI contract for a list screen of ContractBean items: Event models user intents
 * (refresh, paging, item actions and two confirmation dialogs), State is the snapshot the UI
 * renders, and Effect carries one-off navigation. Dialog events come in pairs with their State
 * fields, so an opening event stores a target item that a later confirm or cancel event acts on.
 */
package com.im.yxt.ui.screen.main.moments.page.box

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.ContractBean
import com.im.yxt.common.ui.statuslayout.LayoutStatus

class ContractBoxContract {

    sealed class Event : ViewEvent {
        data object RefreshEventBox : Event()
        data object LoadMoreEventBox : Event()
        data class JoinContract(val item: ContractBean) : Event()
        data class GotoDetail(val item: ContractBean) : Event()
        data object GotoPublish : Event()
        data object JoinContractTipDismiss : Event()
        /**
         * Confirming the join tip passes isSel along with the decision.
         */
        data class JoinContractTipConfirm(val isSel: Boolean) : Event()
        data class BlockUser(val item: ContractBean) : Event()
        data object BlockUserConfirm : Event()
        data object BlockUserCancel : Event()
        data class LikeContract(val item: ContractBean) : Event()
        data class ForwardContract(val item: ContractBean) : Event()
        data class ReportContract(val item: ContractBean) : Event()
    }

    /**
     * Dialog target items default to an empty ContractBean rather than null, so readers never need
     * a null check even when no dialog is open.
     */
    data class State(
        val layoutStatus: LayoutStatus = LayoutStatus.EMPTY,
        val isRefreshing: Boolean = false,
        val isLoadingMore: Boolean = false,
        val contractBoxList: List<ContractBean> = emptyList(),
        val showTipDialog: Boolean = false,
        val joinContractItem: ContractBean = ContractBean(),
        val showBlockDialog: Boolean = false,
        val blockTargetItem: ContractBean = ContractBean(),
    ) : ViewState

    sealed class Effect : ViewSideEffect {
        sealed class Navigation : Effect() {
            /**
             * Carries the route string the screen should push.
             */
            data class Push(var router: String) : Navigation()
        }
    }
}
