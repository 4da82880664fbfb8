package com.im.yxt.ui.screen.message.personal.setting

/**
 * Reducer that clears isShowDialogFriendAlias; applying it repeatedly gives the same state.
 */
internal object HideFriendAliasDialogOnUpdate : (PersonalSettingContract.State) -> PersonalSettingContract.State {
    override fun invoke(state: PersonalSettingContract.State): PersonalSettingContract.State {
        return state.copy(
            isShowDialogFriendAlias = false,
        )
    }
}
