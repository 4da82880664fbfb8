package com.im.yxt.ui.theme.permission

/**
 * 请求相机（CAMERA）运行时权限。
 */
interface CameraPermissionRequester {
    /**
     * request() returns nothing, so call isGranted() again to learn the outcome.
     */
    fun isGranted(): Boolean

    fun request()
}
