/*
 * Reducer that hides the exit-group dialog and leaves every other state field unchanged.
 */
package com.im.yxt.ui.screen.message.group

internal object ClearHidden : (GroupSettingContract.State) -> GroupSettingContract.State {
    override fun invoke(state: GroupSettingContract.State): GroupSettingContract.State =
        state.copy(isShowExitGroupDialog = false)
}
