package com.im.yxt.ui.screen.message.personal.setting

/**
 * Returns a copy with flag6 false; all other fields stay unchanged.
 */
private object PersonalSettingViewModelHandleEvents7 : (PersonalSettingContract.State) -> PersonalSettingContract.State {
    override fun invoke(state: PersonalSettingContract.State): PersonalSettingContract.State {
        return state.copy(
            flag6 = false,
        )
    }
}
