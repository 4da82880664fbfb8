package com.im.yxt.ui.screen.message.personal.setting

/**
 * Reducer that sets isShowDialogFriendAlias to true; other fields keep their values.
 */
internal object ShowFriendAliasDialog : (PersonalSettingContract.State) -> PersonalSettingContract.State {
    override fun invoke(state: PersonalSettingContract.State): PersonalSettingContract.State {
        return state.copy(
            isShowDialogFriendAlias = true,
        )
    }
}
