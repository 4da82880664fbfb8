/*
 * Reducer that hides the clear-messages dialog and copies all other fields unchanged, so calling
 * it again changes nothing.
 */
package com.im.yxt.ui.screen.message.group

internal object ClearSilent : (GroupSettingContract.State) -> GroupSettingContract.State {
    override fun invoke(state: GroupSettingContract.State): GroupSettingContract.State =
        state.copy(isShowClearMessageDialog = false)
}
