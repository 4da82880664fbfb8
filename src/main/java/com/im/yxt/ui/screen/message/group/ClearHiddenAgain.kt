/*
 * Has the same effect as ClearHidden: it returns a copy with isShowExitGroupDialog false and
 * nothing else changed.
 */
package com.im.yxt.ui.screen.message.group

internal object ClearHiddenAgain : (GroupSettingContract.State) -> GroupSettingContract.State {
    override fun invoke(state: GroupSettingContract.State): GroupSettingContract.State =
        state.copy(isShowExitGroupDialog = false)
}
