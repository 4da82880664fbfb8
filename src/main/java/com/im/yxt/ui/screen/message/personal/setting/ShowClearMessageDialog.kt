package com.im.yxt.ui.screen.message.personal.setting

/**
 * Reducer that sets isShowClearMessageDialog to true; other fields keep their values.
 */
internal object ShowClearMessageDialog : (PersonalSettingContract.State) -> PersonalSettingContract.State {
    override fun invoke(state: PersonalSettingContract.State): PersonalSettingContract.State {
        return state.copy(
            isShowClearMessageDialog = true,
        )
    }
}
