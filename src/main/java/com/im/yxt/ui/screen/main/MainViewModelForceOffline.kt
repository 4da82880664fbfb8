/*
 * Puts the forced-offline dialog and its message into state, then calls doForcedOfflineOne.
 */
package com.im.yxt.ui.screen.main

/** 处理強制下线逻辑 */
fun MainViewModel.forceOfflineDialog(content: String) {
    setState(ForcedOfflineStateUpdate(content))
    doForcedOfflineOne()
}
