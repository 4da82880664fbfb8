/*
 * Reducer that raises the friend-delete confirmation flag and returns a state copy that leaves
 * every other field as it was.
 */
package com.im.yxt.ui.screen.message.personal.setting

internal object ShowFriendDelDialog :
    (PersonalSettingContract.State) -> PersonalSettingContract.State {
    override fun invoke(state: PersonalSettingContract.State): PersonalSettingContract.State {
        // Sets isShowFriendDelDialog; HideFriendDelDialogOnDelete clears it again.
        return state.copy(isShowFriendDelDialog = true)
    }
}
