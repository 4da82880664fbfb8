package com.im.yxt.ui.screen.message.personal.setting

/**
 * Reducer that clears isShowBlockListTipDialog; applying it repeatedly gives the same state.
 */
internal object HideBlockListTipDialog : (PersonalSettingContract.State) -> PersonalSettingContract.State {
    override fun invoke(state: PersonalSettingContract.State): PersonalSettingContract.State {
        return state.copy(
            isShowBlockListTipDialog = false,
        )
    }
}
