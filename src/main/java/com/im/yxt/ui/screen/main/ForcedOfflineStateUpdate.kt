/*
 * State reducer that turns on the banned-user dialog and carries the given forced-offline message
 * into the next state.
 */
package com.im.yxt.ui.screen.main

/** 设置强制下线状态 */
internal class ForcedOfflineStateUpdate(private val content: String) :
    (MainContract.State) -> MainContract.State {
    override fun invoke(prev: MainContract.State): MainContract.State {
        return prev.copy(
            isShowDialogUserBanned = true,
            forcedOfflineContent = content
        )
    }
}
