package com.im.yxt.ui.screen.message.personal.setting

/**
 * Returns a copy with isShowClearMessageDialog false; all other fields stay unchanged.
 */
internal object HideClearMessageDialogOnConfirm : (PersonalSettingContract.State) -> PersonalSettingContract.State {
    override fun invoke(state: PersonalSettingContract.State): PersonalSettingContract.State {
        return state.copy(
            isShowClearMessageDialog = false,
        )
    }
}
