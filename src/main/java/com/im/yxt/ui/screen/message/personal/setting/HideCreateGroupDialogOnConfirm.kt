package com.im.yxt.ui.screen.message.personal.setting

/**
 * Returns a copy with isShowCreateGroupDialog false; all other fields stay unchanged.
 */
internal object HideCreateGroupDialogOnConfirm : (PersonalSettingContract.State) -> PersonalSettingContract.State {
    override fun invoke(state: PersonalSettingContract.State): PersonalSettingContract.State {
        return state.copy(
            isShowCreateGroupDialog = false,
        )
    }
}
