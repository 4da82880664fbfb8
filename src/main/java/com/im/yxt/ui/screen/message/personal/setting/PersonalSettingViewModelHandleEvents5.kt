package com.im.yxt.ui.screen.message.personal.setting

/**
 * Reducer that sets flag6 to true; other fields keep their values.
 */
private object PersonalSettingViewModelHandleEvents5 : (PersonalSettingContract.State) -> PersonalSettingContract.State {
    override fun invoke(state: PersonalSettingContract.State): PersonalSettingContract.State {
        return state.copy(
            flag6 = true,
        )
    }
}
