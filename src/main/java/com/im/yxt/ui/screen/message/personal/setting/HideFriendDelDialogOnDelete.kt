package com.im.yxt.ui.screen.message.personal.setting

internal object HideFriendDelDialogOnDelete :
    (PersonalSettingContract.State) -> PersonalSettingContract.State {
    override fun invoke(state: PersonalSettingContract.State): PersonalSettingContract.State {
        // Clears the isShowFriendDelDialog flag set by ShowFriendDelDialog; other
        // fields are kept.
        return state.copy(isShowFriendDelDialog = false)
    }
}
