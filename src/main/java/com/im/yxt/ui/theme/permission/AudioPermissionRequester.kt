package com.im.yxt.ui.theme.permission

/**
 * 录音权限：[requestRecordAudioAndRun] 请求 RECORD_AUDIO 权限并执行回调。
 */
interface AudioPermissionRequester {
    /**
     * The action is a suspend lambda, so it can only run inside a coroutine.
     */
    fun requestRecordAudioAndRun(action: suspend () -> Unit)
}
