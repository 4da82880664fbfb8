package com.im.yxt.ui.screen.message.personal.setting

/**
 * Reducer that sets isShowBlockListTipDialog to true; other fields keep their values.
 */
internal object ShowBlockListTipDialog : (PersonalSettingContract.State) -> PersonalSettingContract.State {
    override fun invoke(state: PersonalSettingContract.State): PersonalSettingContract.State {
        return state.copy(
            isShowBlockListTipDialog = true,
        )
    }
}
