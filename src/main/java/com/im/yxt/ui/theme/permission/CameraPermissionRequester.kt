/*
 * Wraps a CAMERA RequestPermission launcher whose result is ignored: isGranted reads the current
 * status on every call, and request only shows the system prompt, so the caller checks isGranted
 * again on its next attempt.
 */
package com.im.yxt.ui.theme.permission

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

/**
 * 请求相机（CAMERA）运行时权限。
 */
interface CameraPermissionRequester {
    fun isGranted(): Boolean

    fun request()
}

/**
 * 相机权限请求器：request() 弹出系统申请，授权后由调用方再次点击时继续拍照
 */
@Composable
fun rememberCameraPermissionRequester(): CameraPermissionRequester {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}
    // Keyed on context and launcher, so a new requester is built if either changes.
    return remember(context, launcher) {
        object : CameraPermissionRequester {
            override fun isGranted(): Boolean =
                ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

            override fun request() = launcher.launch(Manifest.permission.CAMERA)
        }
    }
}
