package com.im.yxt.ui.screen.message.personal.setting

/**
 * Reducer that clears flag5; applying it repeatedly gives the same state.
 */
private object PersonalSettingViewModelHandleEvents4 : (PersonalSettingContract.State) -> PersonalSettingContract.State {
    override fun invoke(state: PersonalSettingContract.State): PersonalSettingContract.State {
        return state.copy(
            flag5 = false,
        )
    }
}
