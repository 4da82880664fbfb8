package com.im.yxt.ui.screen.message.personal.setting

/**
 * Reducer that clears isShowFriendDelDialog; every other field keeps its value.
 */
internal object HideFriendDelDialog : (PersonalSettingContract.State) -> PersonalSettingContract.State {
    override fun invoke(state: PersonalSettingContract.State): PersonalSettingContract.State {
        return state.copy(
            isShowFriendDelDialog = false,
        )
    }
}
