/*
 * Provides a remembered requester that runs a suspend action when notifications are allowed, and
 * otherwise prompts at most once per local calendar day, recording that day in SharedPreferences.
 * On API 33 (TIRAMISU) and above it uses the POST_NOTIFICATIONS runtime permission through the
 * system prompt or a rationale dialog; below that it reads the app-level notification switch and
 * can only offer a dialog leading to the notification settings page. The grant callback launches
 * and clears the pending action, while denials lead to the rationale first and to settings
 * afterwards. The granted check comes before the daily gate, so a granted state runs the action on
 * every call.
 */
package com.im.yxt.ui.theme.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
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
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.im.yxt.widget.dialog.MessagePushTipDialog
import kotlinx.coroutines.launch

/**
 * 发起通知权限申请，并执行回调。
 */
interface NotificationPermissionRequester {
    fun requestPermissionAndRun(action: suspend () -> Unit)
}

/**
 * Preference file and key holding the last request day as a "yyyy-MM-dd" string from
 * getTodayDateString.
 */
private const val PREF_NAME = "notification_permission_prefs"
private const val KEY_LAST_REQUEST_DATE = "last_notification_permission_request_date"

/**
 * 检查今天是否已请求过通知权限
 */
private fun hasRequestedToday(context: Context): Boolean {
    val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    // A missing key means the user was never asked, so the gate is open.
    val lastRequestDate = prefs.getString(KEY_LAST_REQUEST_DATE, null) ?: return false
    
    val today = getTodayDateString()
    // Plain string equality of local dates, so the gate reopens once the default time zone's date
    // changes.
    return lastRequestDate == today
}

/**
 * 标记今天已请求过通知权限
 */
private fun markRequestedToday(context: Context) {
    val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    val today = getTodayDateString()
    // apply() writes asynchronously; the mark is set when a prompt or dialog is started, so a
    // dismissed or denied prompt still uses up the day.
    prefs.edit().putString(KEY_LAST_REQUEST_DATE, today).apply()
}

/**
 * 获取今天的日期字符串（格式：yyyy-MM-dd）
 */
private fun getTodayDateString(): String {
    val calendar = java.util.Calendar.getInstance()
    val year = calendar.get(java.util.Calendar.YEAR)
    // Calendar.MONTH is zero-based, hence +1; padStart turns month 3 into "03" and day 7 into
    // "07", so every stored date has the same fixed-width form.
    val month = calendar.get(java.util.Calendar.MONTH) + 1
    val day = calendar.get(java.util.Calendar.DAY_OF_MONTH)
    return "$year-${month.toString().padStart(2, '0')}-${day.toString().padStart(2, '0')}"
}

/**
 * 记忆化的通知权限请求器工厂函数
 *
 * 使用方法：
 * ```kotlin
 * val requester = rememberNotificationPermissionRequester(
 *     rationaleTitle = "需要通知权限",
 *     rationaleMessage = "应用需要发送通知，请允许通知权限。"
 * )
 *
 * requester.requestPermissionAndRun {
 *     showNotification()
 * }
 * ```
 *
 * @param rationaleTitle 解释对话框的标题
 * @param rationaleMessage 解释对话框的消息
 * @param permissionDeniedTitle 未使用
 * @param permissionDeniedMessage 未使用
 * @param tipTitle 提示弹窗的标题
 * @param tipMessage 提示弹窗的内容
 * @return 通知权限请求器接口实例
 */
@Composable
fun rememberNotificationPermissionRequester(
    rationaleTitle: String = "需要通知权限",
    rationaleMessage: String = "应用需要发送通知，请允许通知权限。",
    permissionDeniedTitle: String? = null, // 未使用
    permissionDeniedMessage: String? = null, // 未使用
    tipTitle: String = "获取推送权限",
    tipMessage: String = "向您及时送达重要通知、活动提醒、个性化内容更新等信息。"
): NotificationPermissionRequester {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    
    val showTipDialog = remember { mutableStateOf(false) }
    val showRationaleDialog = remember { mutableStateOf(false) }
    val showOpenSettingsDialog = remember { mutableStateOf(false) }
    val rationaleShownCount = remember { mutableIntStateOf(0) }
    val pendingAction = remember { mutableStateOf<suspend () -> Unit>({}) }
    // Resolved once per context and used only by the settings dialog; requestPermissionAndRun
    // looks up the Activity again on each call.
    val activity = remember(context) { findActivity(context) }
    
    // Activity Result Launcher for opening settings
    // 用户从设置页面返回后，不立即检查权限
    // 但是，在下次尝试请求权限之前，会先检查权限（在requestPermissionAndRun中）
    val openSettingsLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // 用户从设置页面返回，不立即检查权限
        // 但是，在下次尝试请求权限之前，会先检查权限
        // 这样可以避免在用户从设置返回时立即弹出对话框
    }
    
    // 创建权限请求启动器
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // 用户同意权限，执行待执行的操作
            val action = pendingAction.value
            // The coroutine may run after pendingAction is reset below, so it uses the captured
            // local.
            coroutineScope.launch {
                action()
            }
            pendingAction.value = {}
            rationaleShownCount.intValue = 0 // 重置计数器
        } else {
            // 用户拒绝权限
            // 检查权限是否已被永久拒绝
            val isPermanentlyDenied = isNotificationPermissionPermanentlyDenied(context)
            // The launcher is only started on API 33+, so this uses the rationale-based branch of
            // isNotificationPermissionPermanentlyDenied.
            if (isPermanentlyDenied) {
                // 权限被永久拒绝，引导用户去设置页面
                showOpenSettingsDialog.value = true
            } else {
                // 权限被拒绝但可以再次请求
                // 如果用户拒绝后，下次尝试请求权限时要先判断
                if (rationaleShownCount.intValue == 0) {
                    // 第一次拒绝，显示解释对话框
                    showRationaleDialog.value = true
                } else {
                    // 第二次及以后拒绝，引导用户去设置页面
                    showOpenSettingsDialog.value = true
                }
            }
        }
    }
    
    // Remembered without keys, so the requester keeps the first context, scope and launchers; the
    // also block runs on every composition and emits whichever dialogs are currently visible.
    return remember {
        object : NotificationPermissionRequester {
            override fun requestPermissionAndRun(action: suspend () -> Unit) {
                // Stored first so a grant arriving later through the rationale dialog's confirm
                // button can still run it.
                pendingAction.value = action

                if (isNotificationPermissionGranted(context)) {
                    coroutineScope.launch { action() }
                    pendingAction.value = {}
                    return
                }

                // 检查今天是否已请求过，如果已请求过，直接返回，不再请求
                if (hasRequestedToday(context)) {
                    // 今天已经请求过，直接返回，不再弹出对话框
                    return
                }

                // Reached only when notifications are off and no request was marked today; a
                // second call on the same day returns earlier, and its action stays in
                // pendingAction without running.
                val currentActivity = findActivity(context)
                // Three cases: API 33+ with a rationale shows the app's dialog first; API 33+
                // without one launches the system prompt; below 33 there is no runtime prompt, so
                // only the settings dialog remains.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    currentActivity != null &&
                    currentActivity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
                ) {
                    showRationaleDialog.value = true
                    showTipDialog.value = true  // 显示提示弹窗
                    // 标记今天已请求过
                    markRequestedToday(context)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    showTipDialog.value = true  // 显示提示弹窗
                    // 标记今天已请求过
                    markRequestedToday(context)
                } else {
                    showOpenSettingsDialog.value = true
                    // 标记今天已请求过
                    markRequestedToday(context)
                }
            }
        }
    }.also {
        // 显示解释对话框
        if (showRationaleDialog.value) {
            // Set while the dialog is visible, so a denial after confirming it opens the settings
            // dialog instead of another rationale.
            rationaleShownCount.intValue = 1
            val requestPermission = {
                showRationaleDialog.value = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    // Below API 33 the confirm button cannot request anything, so it switches to
                    // the settings dialog.
                    showOpenSettingsDialog.value = true
                }
            }
            AlertDialog(
                onDismissRequest = { showRationaleDialog.value = false },
                title = { Text(rationaleTitle) },
                text = { Text(rationaleMessage) },
                confirmButton = {
                    TextButton(onClick = requestPermission) {
                        Text("确定")
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showRationaleDialog.value = false }) {
                        Text("取消")
                    }
                }
            )
        }
        
        // 显示引导去设置页面的对话框（使用统一的 MessagePushTipDialog）
        if (showOpenSettingsDialog.value) {
            // Confirming opens the app notification settings screen, naming the package through
            // EXTRA_APP_PACKAGE.
            MessagePushTipDialog(
                onConfirm = {
                    showOpenSettingsDialog.value = false
                    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                        val targetActivity = activity
                        // The package comes from the Activity when one was found and from the
                        // context otherwise.
                        val packageName = targetActivity?.packageName ?: context.packageName
                        putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                    }
                    if (activity != null) {
                        // With an Activity the launcher starts the screen; its empty callback
                        // skips any check on return.
                        openSettingsLauncher.launch(intent)
                    } else {
                        // Starting an activity from a non-Activity context requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                },
                onCancel = {
                    showOpenSettingsDialog.value = false
                },
                onDismiss = {
                    showOpenSettingsDialog.value = false
                }
            )
        }
        
        // 显示提示弹窗（使用统一的 PermissionTipDialog）
        if (showTipDialog.value) {
            // autoDismissMs of 20000 is 20 seconds.
            PermissionTipDialog(
                title = tipTitle,
                message = tipMessage,
                visible = showTipDialog.value,
                onDismiss = { showTipDialog.value = false },
                autoDismissMs = 20000L
            )
        }
    }
}

/**
 * 检查通知权限是否已授予
 */
fun isNotificationPermissionGranted(context: Context): Boolean {
    // On API 33+ this is the runtime permission; below that it is the app-level notification
    // switch from NotificationManagerCompat.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == 
            PackageManager.PERMISSION_GRANTED
    } else {
        NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}

/**
 * 检查通知权限是否已被永久拒绝
 */
fun isNotificationPermissionPermanentlyDenied(context: Context): Boolean {
    val granted = isNotificationPermissionGranted(context)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        val activity = findActivity(context)
        // With no Activity the rationale flag is false, so not granted counts as permanently
        // denied.
        val shouldShowRationale = activity?.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) ?: false
        return !shouldShowRationale && !granted
    }
    // Below API 33 there is no runtime prompt, so any disabled state is treated as permanent and
    // can only be changed in settings.
    return !granted
}
