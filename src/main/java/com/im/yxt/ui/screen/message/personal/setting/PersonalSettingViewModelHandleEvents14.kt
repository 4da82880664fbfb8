package com.im.yxt.ui.screen.message.personal.setting

/**
 * Reducer that sets flag9 to true; other fields keep their values.
 */
private object PersonalSettingViewModelHandleEvents14 : (PersonalSettingContract.State) -> PersonalSettingContract.State {
    override fun invoke(state: PersonalSettingContract.State): PersonalSettingContract.State {
        return state.copy(
            flag9 = true,
        )
    }
}
