package com.im.yxt.ui.screen.message.personal.setting

internal object PersonalSettingViewModelHandleEvents12 :
    (PersonalSettingContract.State) -> PersonalSettingContract.State {
    override fun invoke(state: PersonalSettingContract.State): PersonalSettingContract.State {
        // Clears the isShowFriendDelDialog flag set by PersonalSettingViewModelHandleEvents11; other
        // fields are kept.
        return state.copy(isShowFriendDelDialog = false)
    }
}
