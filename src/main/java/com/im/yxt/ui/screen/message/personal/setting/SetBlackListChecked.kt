package com.im.yxt.ui.screen.message.personal.setting

/**
 * 更新拉黑状态
 */
private class SetBlackListChecked(private val isChecked: Boolean) : (PersonalSettingContract.State) -> PersonalSettingContract.State {
    /**
     * Sets isBlackList from the captured value, not from the current state.
     */
    override fun invoke(state: PersonalSettingContract.State): PersonalSettingContract.State {
        return state.copy(
            isBlackList = isChecked
        )
    }
}
