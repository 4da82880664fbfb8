/*
 * Builds a remembered Compose requester that runs a suspend action once RECORD_AUDIO is granted,
 * driving the system prompt plus rationale, settings and tip dialogs from shared state.
 * requestRecordAudioAndRun stores the action in pendingAction, then either launches it at once,
 * shows the rationale dialog, or launches the system prompt. The permission launcher's callback
 * launches and clears the pending action on grant, or picks the rationale or settings dialog on
 * denial. rationaleShownCount is set to 1 while the rationale dialog is composed and reset to 0
 * after a grant, which decides where a later denial leads.
 */
package com.im.yxt.ui.theme.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import kotlinx.coroutines.launch

/**
 * 录音权限：[requestRecordAudioAndRun] 请求 RECORD_AUDIO 权限并执行回调。
 */
interface AudioPermissionRequester {
    /**
     * The action is launched in the calling composable's coroutine scope, either right away when
     * the permission is already held or later from the grant callback.
     */
    fun requestRecordAudioAndRun(action: suspend () -> Unit)
}

/**
 * 麦克风权限请求器工厂。直接在需要录音能力的 Composable 中调用：
 * ```
 * val audioRequester = rememberAudioPermissionRequester()
 * audioRequester.requestRecordAudioAndRun { /* 录音 */ }
 * ```
 */
@Composable
fun rememberAudioPermissionRequester(
    rationaleTitle: String = "需要麦克风权限",
    rationaleMessage: String = "应用需要使用麦克风录音，请授权录音权限。",
    settingsTitle: String = "权限被禁止",
    settingsMessage: String = "请到设置中允许麦克风权限，否则无法使用录音/语音功能。",
    tipTitle: String = "麦克风权限使用说明",
    tipMessage: String = "调用麦克风收音，为您实现录音、语音输入、语音通话等功能。"
): AudioPermissionRequester {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    val showTipDialog = remember { mutableStateOf(false) }
    val showRationaleDialog = remember { mutableStateOf(false) }
    val showOpenSettingsDialog = remember { mutableStateOf(false) }
    val rationaleShownCount = remember { mutableIntStateOf(0) }
    // Holds the action waiting for a grant; it is replaced by an empty lambda after launching so a
    // later grant callback does not launch the same action again.
    val pendingAction = remember { mutableStateOf<(suspend () -> Unit)>({ }) }

    // The result is ignored; returning from settings does nothing, and the next request re-checks
    // the permission itself.
    val openSettingsLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    val permissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                // Capture the action before it is reset below
                val action = pendingAction.value
                // The launched coroutine may run after the reset on the next line, so it must use
                // the captured local rather than read pendingAction.value.
                scope.launch { action.invoke() }
                pendingAction.value = { }
                // Resetting lets a future first denial show the rationale again instead of jumping
                // to settings.
                rationaleShownCount.intValue = 0
            } else {
                // Denial routing: if the system will no longer prompt, the user goes to settings;
                // a plain denial with count 0 shows the rationale; a denial after the rationale
                // was shown (count 1) goes to settings.
                val permanentlyDenied =
                    isPermissionPermanentlyDenied(context, Manifest.permission.RECORD_AUDIO)
                if (permanentlyDenied) {
                    showOpenSettingsDialog.value = true
                } else if (rationaleShownCount.intValue == 0) {
                    showRationaleDialog.value = true
                } else {
                    showOpenSettingsDialog.value = true
                }
            }
        }

    val requester = remember {
        object : AudioPermissionRequester {
            override fun requestRecordAudioAndRun(action: suspend () -> Unit) {
                // Stored before the checks so the rationale dialog's confirm button, which
                // launches the prompt later, still finds this action in the grant callback.
                pendingAction.value = action
                val status = ContextCompat.checkSelfPermission(
                    context, Manifest.permission.RECORD_AUDIO,
                )
                if (status == PackageManager.PERMISSION_GRANTED) {
                    scope.launch { action() }
                    pendingAction.value = { }
                    return
                }
                val activity = findActivity(context)
                // A rationale flag means an earlier denial without "don't ask again", so the app's
                // own explanation comes first and the system prompt is only launched from its
                // confirm button; with no Activity found, the prompt is launched directly.
                if (activity != null && activity.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                    showRationaleDialog.value = true
                    showTipDialog.value = true
                } else {
                    permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                    showTipDialog.value = true
                }
            }
        }
    }

    if (showRationaleDialog.value) {
        // Written during composition whenever the dialog is visible, which is what sends the next
        // denial to the settings dialog.
        rationaleShownCount.intValue = 1
        AlertDialog(
            onDismissRequest = { showRationaleDialog.value = false },
            title = { Text(rationaleTitle) },
            text = { Text(rationaleMessage) },
            confirmButton = {
                TextButton(onClick = {
                    showRationaleDialog.value = false
                    permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                }) { Text("去授权") }
            },
            dismissButton = {
                TextButton(onClick = { showRationaleDialog.value = false }) { Text("取消") }
            },
        )
    }

    if (showOpenSettingsDialog.value) {
        AlertDialog(
            onDismissRequest = { showOpenSettingsDialog.value = false },
            title = { Text(settingsTitle) },
            text = { Text(settingsMessage) },
            confirmButton = {
                TextButton(onClick = {
                    showOpenSettingsDialog.value = false
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // The "package" URI points the details screen at this app;
                        // FLAG_ACTIVITY_NEW_TASK is added on the next line.
                        data = Uri.fromParts("package", context.packageName, null)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }.also { openSettingsLauncher.launch(it) }
                }) { Text("去设置") }
            },
            dismissButton = {
                TextButton(onClick = { showOpenSettingsDialog.value = false }) { Text("取消") }
            },
        )
    }

    if (showTipDialog.value) {
        // The tip is shown next to either the rationale or the system prompt; autoDismissMs of
        // 20000 is 20 seconds.
        PermissionTipDialog(
            title = tipTitle,
            message = tipMessage,
            visible = showTipDialog.value,
            onDismiss = { showTipDialog.value = false },
            autoDismissMs = 20000L,
        )
    }

    // The requester is remembered without keys, so its method keeps the context, scope and
    // launcher from the first composition.
    return requester
}

/**
 * 权限被拒绝且系统不再弹出申请（已勾选“不再询问”）；请求结果返回后调用才有意义
 */
fun isPermissionPermanentlyDenied(context: Context, permission: String): Boolean {
    val granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    val shouldShowRationale = findActivity(context)?.shouldShowRequestPermissionRationale(permission) ?: false
    // Without an Activity the rationale flag counts as false, so any not-granted state is reported
    // as permanently denied.
    return !granted && !shouldShowRationale
}

/**
 * 沿 ContextWrapper 链找到所在的 Activity，找不到时返回 null
 */
tailrec fun findActivity(context: Context): Activity? = when (context) {
    is Activity -> context
    is ContextWrapper -> findActivity(context.baseContext)
    else -> null
}
