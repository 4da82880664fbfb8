package com.im.yxt.ui.screen.message.personal.setting

/**
 * Reducer that sets flag5 to true; other fields keep their values.
 */
private object PersonalSettingViewModelHandleEvents3 : (PersonalSettingContract.State) -> PersonalSettingContract.State {
    override fun invoke(state: PersonalSettingContract.State): PersonalSettingContract.State {
        return state.copy(
            flag5 = true,
        )
    }
}
