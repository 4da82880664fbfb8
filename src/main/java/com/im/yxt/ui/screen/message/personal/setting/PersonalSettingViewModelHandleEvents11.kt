package com.im.yxt.ui.screen.message.personal.setting

internal object PersonalSettingViewModelHandleEvents11 :
    (PersonalSettingContract.State) -> PersonalSettingContract.State {
    override fun invoke(state: PersonalSettingContract.State): PersonalSettingContract.State {
        // Sets isShowFriendDelDialog; PersonalSettingViewModelHandleEvents12 clears it again.
        return state.copy(isShowFriendDelDialog = true)
    }
}
