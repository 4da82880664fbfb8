package com.im.yxt.ui.screen.message.personal.setting

/**
 * Reducer that clears flag7; applying it repeatedly gives the same state.
 */
private object PersonalSettingViewModelHandleEvents9 : (PersonalSettingContract.State) -> PersonalSettingContract.State {
    override fun invoke(state: PersonalSettingContract.State): PersonalSettingContract.State {
        return state.copy(
            flag7 = false,
        )
    }
}
