package com.im.yxt.ui.screen.message.personal.setting

/**
 * Reducer that clears flag8; every other field keeps its value.
 */
private object PersonalSettingViewModelHandleEvents13 : (PersonalSettingContract.State) -> PersonalSettingContract.State {
    override fun invoke(state: PersonalSettingContract.State): PersonalSettingContract.State {
        return state.copy(
            flag8 = false,
        )
    }
}
