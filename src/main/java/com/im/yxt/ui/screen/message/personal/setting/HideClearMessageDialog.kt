package com.im.yxt.ui.screen.message.personal.setting

/**
 * Reducer that clears isShowClearMessageDialog; applying it repeatedly gives the same state.
 */
internal object HideClearMessageDialog : (PersonalSettingContract.State) -> PersonalSettingContract.State {
    override fun invoke(state: PersonalSettingContract.State): PersonalSettingContract.State {
        return state.copy(
            isShowClearMessageDialog = false,
        )
    }
}
