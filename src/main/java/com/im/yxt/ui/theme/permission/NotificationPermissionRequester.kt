package com.im.yxt.ui.theme.permission

/**
 * 发起通知权限申请，并执行回调。
 */
interface NotificationPermissionRequester {
    /**
     * The action is a suspend lambda, so it can only run inside a coroutine.
     */
    fun requestPermissionAndRun(action: suspend () -> Unit)
}
