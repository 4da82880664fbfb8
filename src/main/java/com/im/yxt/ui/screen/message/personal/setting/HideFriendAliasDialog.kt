package com.im.yxt.ui.screen.message.personal.setting

internal object HideFriendAliasDialog :
    (PersonalSettingContract.State) -> PersonalSettingContract.State {
    override fun invoke(state: PersonalSettingContract.State): PersonalSettingContract.State {
        // Clears isShowDialogFriendAlias; every other state field is kept unchanged.
        return state.copy(isShowDialogFriendAlias = false)
    }
}
