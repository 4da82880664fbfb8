package com.im.yxt.ui.screen.message.personal.setting

/**
 * Reducer that clears isShowCreateGroupDialog; applying it repeatedly gives the same state.
 */
internal object HideCreateGroupDialog : (PersonalSettingContract.State) -> PersonalSettingContract.State {
    override fun invoke(state: PersonalSettingContract.State): PersonalSettingContract.State {
        return state.copy(
            isShowCreateGroupDialog = false,
        )
    }
}
