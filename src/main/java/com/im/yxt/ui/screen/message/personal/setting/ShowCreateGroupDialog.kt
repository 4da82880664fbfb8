package com.im.yxt.ui.screen.message.personal.setting

/**
 * Reducer that sets isShowCreateGroupDialog to true; other fields keep their values.
 */
internal object ShowCreateGroupDialog : (PersonalSettingContract.State) -> PersonalSettingContract.State {
    override fun invoke(state: PersonalSettingContract.State): PersonalSettingContract.State {
        return state.copy(
            isShowCreateGroupDialog = true,
        )
    }
}
