/*
 * Shows an update dialog for a VersionBean and blocks back-press and outside-tap dismissal when
 * the bean's forceUpdate is set. UpgradeDialog forwards straight to UpdateDialog, which builds a
 * platform Dialog. Every dismiss request goes through dismissDialog, which clears the shared
 * showDialog state and then sends DismissDialog to the caller. Two previews render it with a
 * non-forced sample bean at default and landscape sizes.
 */
package com.im.yxt.ui.dialog.update

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.hjq.toast.Toaster
import com.im.yxt.common.extensions.orFalse
import com.im.yxt.common.network.entity.VersionBean
import com.im.yxt.widget.capture
import com.im.yxt.widget.rememberCaptureController

@Composable
fun UpgradeDialog(
    showDialog: MutableState<Boolean>,
    bean: VersionBean?,
    event: (UpgradeDialogContract.Event) -> Unit
) {
    UpdateDialog(showDialog, bean, event)
}

@Composable
fun UpdateDialog(
    showDialog: MutableState<Boolean>,
    bean: VersionBean?,
    event: (UpgradeDialogContract.Event) -> Unit
) {
    val context = LocalContext.current
    val composableScope = rememberCoroutineScope()
    val captureController = rememberCaptureController()
    // The callback runs capture only when every permission in the result map was granted;
    // otherwise it shows a toast telling the user to grant access in settings.
    val requestMultiplePermissions =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            if (results.values.reduce { acc, b -> acc && b }) {
                capture(captureController)
            } else {
                Toaster.show("无法使用，请前往设置开启相册和相机的访问权限")
            }
        }

    // A null bean or a null forceUpdate goes through orFalse, and its negation decides whether the
    // dialog can be dismissed.
    val dismissOnBackPress = !bean?.forceUpdate.orFalse()
    val dismissOnClickOutside = !bean?.forceUpdate.orFalse()
    Dialog(
        onDismissRequest = { dismissDialog(showDialog, event) },
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside,
            usePlatformDefaultWidth = false
        )
    ) { }
}

private fun dismissDialog(
    showDialog: MutableState<Boolean>,
    event: (UpgradeDialogContract.Event) -> Unit
) {
    // The state is cleared before the event is sent, so the event handler already sees the dialog
    // as hidden.
    showDialog.value = false
    event(UpgradeDialogContract.Event.DismissDialog)
}

@Preview
@Composable
private fun UpgradeDialogPreview() {
    UpgradeDialog(
        mutableStateOf(true),
        VersionBean(
            version = "1.0.0",
            description = "修复问题",
            releaseDate = 20020202020,
            forceUpdate = false
        )
    ) { }
}

@Preview(device = Devices.AUTOMOTIVE_1024p, widthDp = 720, heightDp = 360)
@Composable
private fun UpgradeDialogLandPreview() {
    UpgradeDialog(
        mutableStateOf(true),
        VersionBean(
            version = "1.0.0",
            description = "修复问题",
            releaseDate = 20020202020,
            forceUpdate = false
        )
    ) { }
}
