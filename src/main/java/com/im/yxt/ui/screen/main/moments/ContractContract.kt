/*
 * Defines the MVI contract for a tabbed contract page: click events for settings, tabs and
 * signing, a state with the tab list and a joined-contract bean, and navigation effects that push
 * a router string.
 */
package com.im.yxt.ui.screen.main.moments

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.ContractBean

class ContractContract {
    /**
     * 页面或者UI触发的事件
     */
    sealed class Event : ViewEvent {
        data object GotoContractSetting : Event()

        //去Tab合同单击
        data class TabClickEvent(val tab: ContractTab) : Event()
        //去签约
        data object GotoContractSign : Event()
    }

    /**
     * UI状态
     */
    data class State(
        val tabs: List<TabItem> = emptyList(), //tab
        val joinContractItem: ContractBean = ContractBean(),
    ) : ViewState

    /**
     * 页面效果，如：导航、弹Dialog
     */
    sealed class Effect : ViewSideEffect {
        sealed class Navigation : Effect() {
            /**
             * router is a var, so it can be reassigned after the Push is created.
             */
            data class Push(var router: String) : Navigation()
        }
    }

    /**
     * With the defaults, a tab has an empty title, is the BOX tab and has sel set to false.
     */
    data class TabItem(val title: String ="", val tab: ContractTab=ContractTab.BOX,val sel:Boolean=false)

    /**
     * TabClickEvent carries one of these values, and TabItem uses BOX by default.
     */
    enum class ContractTab {
        BOX, JOINED
    }
}
