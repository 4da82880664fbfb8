/*
 * Keeps the contract screen's tab list and turns UI events into tab switches or navigation.
 * initData loads the default tabs once; until then switchTab ignores clicks because the list is
 * empty. Setting and sign events jump to other screens.
 */
package com.im.yxt.ui.screen.main.moments

import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.contract.IContractRepository
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.main.moments.ContractContract.ContractTab
import com.im.yxt.ui.screen.main.moments.ContractContract.Effect
import com.im.yxt.ui.screen.main.moments.ContractContract.Event
import com.im.yxt.ui.screen.main.moments.ContractContract.State
import com.im.yxt.ui.screen.main.moments.ContractContract.TabItem

class ContractViewModel (
    private val contractRepo:IContractRepository,
    private val localDataSource: AuthLocalDataSource,
)
    : BaseViewModel<Event, State, Effect>()
{
   //是否初始化数据了
   var isInint: Boolean = false
   public fun initData()
    {
        // Later calls return early, so tabs the user has switched are not reset to the defaults.
        if(isInint)return
        isInint = true
        setState { copy(tabs = ContractUtils.getContractDefaultTabs()) }
    }
    override fun setInitialState() = State()
    override fun handleEvents(event: Event) {
        when (event) {
            is Event.TabClickEvent -> {
                switchTab(event.tab)
            }
            is Event.GotoContractSetting->{
                MainJumpUtils.gotoContractSettingScreen(0)
            }
            is Event.GotoContractSign->{
                MainJumpUtils.gotoContractSignScreen()
            }

        }
    }
    //获取当前Tab
    private fun currentTab(): TabItem = viewState.value.tabs.first { it.sel }
    //切换tab
    private fun switchTab(tab: ContractTab) {
        val oldTabs = viewState.value.tabs
        if (oldTabs.isEmpty())return
        // Clicking the already selected tab skips setState, so no new state is emitted.
        if (oldTabs.any { it.tab == tab && it.sel })return
        // Each item is copied with sel true only where its tab matches, e.g. clicking the second
        // of three tabs gives false, true, false.
        val newTabs = oldTabs.map { t -> t.copy(sel = t.tab == tab) }
        setState { copy(tabs = newTabs) }
    }
}
