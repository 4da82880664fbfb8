/*
 * Backs a group introduction screen. initData seeds the state once from GroupUtils.groupInfo, then
 * starts a collector on CommonEventBus that patches the group's name, remark name or description
 * as update events arrive. handleEvents turns UI taps into navigation to the input screen, passing
 * the current value as the starting text.
 */
package com.im.yxt.ui.screen.message.group.introduction

import androidx.lifecycle.viewModelScope
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.repo.group.LocalGroupMemberRepository
import com.im.yxt.ui.screen.input.InputUtils
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.message.group.GroupUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

class IntroductionViewModel(private val groupRepo: IGroupRepository,private val localDataRepo: LocalGroupMemberRepository) :
    BaseViewModel<IntroductionContract.Event, IntroductionContract.State, IntroductionContract.Effect>() {

    private var type: Int = 0
    override fun handleEvents(event: IntroductionContract.Event) {
        when (event) {
            is IntroductionContract.Event.GotoUpdateGroupName -> {

                // Managers edit the group's real name; every other user edits only their own
                // remark name for the group.
                val type = if (GroupUtils.isGroupManager(
                        viewState.value.groupInfo,
                        DataCenter.loginInfo?.userId.orEmpty()
                    )
                ) {
                    InputUtils.InputType.GROUP_NAME.type
                } else {
                    InputUtils.InputType.GROUP_REMARK_NAME.type
                }
                MainJumpUtils.gotoInputScreen(type, viewState.value.groupInfo.displayName)
            }

            is IntroductionContract.Event.GotoUpdateGroupDesc -> {
                // A null description is passed as an empty string.
                MainJumpUtils.gotoInputScreen(
                    InputUtils.InputType.GROUP_DESC.type,
                    viewState.value.groupInfo.description ?: ""
                )
            }
        }

    }

    /**
     * 监听事件
     */
    private fun observeEvents() {
        viewModelScope.launch {
            // Runs in viewModelScope, so collection stops when the view model is cleared;
            // collectLatest drops unfinished handling of an older event.
            CommonEventBus.events.collectLatest {
                when (it) {
                    is CommonEvent.UpdateGroupName -> {
                        // displayName is set to the new name as well, so both fields stay in step.
                        setState {
                            copy(
                                groupInfo = this.groupInfo.copy(name = it.name),
                                displayName = it.name
                            )
                        }


                    }

                    is CommonEvent.UpdateGroupRemarkName -> {
                        // Only remarkGroupName changes; the state's displayName is left as it was.
                        setState {
                            copy(groupInfo = this.groupInfo.copy(remarkGroupName = it.remarkGroupName))
                        }
                    }

                    is CommonEvent.UpdateGroupDESC -> {
                        setState { copy(groupInfo = this.groupInfo.copy(description = it.desc)) }
                    }
                    else -> {}
                }
            }
        }
    }

    override fun setInitialState(): IntroductionContract.State {
        return IntroductionContract.State()
    }

    /**
     * Guards initData, so a second call neither re-seeds state nor launches a second collector
     * that would apply each event twice.
     */
    var isInint: Boolean = false
    fun initData(type: Int) {
        if (isInint) return
        isInint = true
        try {
            this.type = type
        } catch (e: Exception) {
            Timber.e(e.message)
            e.printStackTrace()
        }

        val groupInfo = GroupUtils.groupInfo
        setState {
            copy(
                groupInfo = groupInfo,
                displayName = groupInfo.displayName,
                isCurrentManager = GroupUtils.isGroupManager(groupInfo, DataCenter.myUserId.toString())
            )
        }
        // Started after seeding, so updates patch the loaded group rather than the default State.
        observeEvents()
    }


}
