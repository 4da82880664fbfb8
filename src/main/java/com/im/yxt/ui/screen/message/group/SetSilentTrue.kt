package com.im.yxt.ui.screen.message.group

internal object SetSilentTrue : (GroupSettingContract.State) -> GroupSettingContract.State {
    /**
     * Sets isShowClearMessageDialog whatever its current value, so applying it twice is harmless.
     */
    override fun invoke(state: GroupSettingContract.State): GroupSettingContract.State =
        state.copy(isShowClearMessageDialog = true)
}
