package com.im.yxt.ui.screen.message.group

internal object SetHiddenTrue : (GroupSettingContract.State) -> GroupSettingContract.State {
    /**
     * Sets isShowExitGroupDialog whatever its current value, so applying it twice is harmless.
     */
    override fun invoke(state: GroupSettingContract.State): GroupSettingContract.State =
        state.copy(isShowExitGroupDialog = true)
}
