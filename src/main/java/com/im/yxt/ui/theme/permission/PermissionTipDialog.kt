/*
 * Shows a permission explanation as a pop dialog that enters from the top, holding a title and
 * message on a themed rounded card. PermissionTipDialog owns the timing and closing: its shared
 * state flag is passed to AnyPopDialog as isActiveClose, and both the timer and the dialog's own
 * dismiss path set it to false before calling onDismiss. PermissionTipContent only lays out the
 * text and holds no state. A preview renders the dialog with sample text.
 */
package com.im.yxt.ui.theme.permission

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.im.yxt.common.extensions.Color
import com.im.yxt.compose.AppTheme
import com.im.yxt.widget.dialog.AnyPopDialog
import com.im.yxt.widget.dialog.AnyPopDialogProperties
import com.im.yxt.widget.dialog.DirectionState
import com.im.yxt.widget.dialog.rememberActiveClose
import kotlinx.coroutines.delay

@Composable
fun PermissionTipDialog(
    state: MutableState<Boolean> = rememberActiveClose(),
    title: String,
    message: String,
    visible: Boolean,
    onDismiss: () -> Unit,
    autoDismissMs: Long = 2500L,
     height: Int = 128
) {
    // Hide the tip automatically after autoDismissMs while it is visible
    LaunchedEffect(visible, autoDismissMs) {
        // The effect restarts whenever visible or autoDismissMs changes, which cancels any pending
        // delay; a zero or negative autoDismissMs turns auto-dismiss off. With the default, a
        // visible tip closes after 2500 ms.
        if (visible && autoDismissMs > 0) {
             delay(autoDismissMs)
             // The shared flag is cleared before the callback runs, so the dialog is told to close
             // even when the caller's onDismiss does nothing.
             state.value = false
             onDismiss()
        }

    }

    val context: Context = LocalContext.current

    // The height parameter is applied with requiredHeight, so the dialog area stays at that size
    // whatever its content measures; the default of 128 gives a 128.dp strip at the top.
    AnyPopDialog(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(height.dp),
        isActiveClose = state.value,
        onDismiss = {
            state.value = false
            onDismiss()
        },
        properties = AnyPopDialogProperties(
            dismissOnBackPress = true,
            direction = DirectionState.TOP
        )
    ) {
        // The dialog has no buttons, so it closes only by timeout, back press, or the dialog's own
        // dismiss path.
        PermissionTipContent(
            title = title,
            message = message
        )
    }
}

@Composable
fun PermissionTipContent(
    title: String,
    message: String,
    horizontalPadding: Dp = 16.dp
) {
    // The outer box fills the dialog area and pins the card to the top center, inset 16.dp on each
    // side by default.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = horizontalPadding),
        contentAlignment = Alignment.TopCenter
    ) {
        // The 18.dp top padding is applied before the background, so the gap stays outside the
        // rounded card.
        Box(
            modifier = Modifier
                .padding(top = 18.dp)
                .wrapContentWidth()
                .background(Color(AppTheme.colors.color_background_skin()), RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 15.dp, vertical = 20.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    color =Color(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start
                )
                // The message's 5.dp top padding separates it from the title.
                Text(
                    text = message,
                    color = Color(AppTheme.colors.color_text_skin()),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Start,
                    modifier = Modifier.padding(top = 5.dp)
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PermissionTipDialogPreview() {
    // The dialog's state parameter is not passed here, so its default from rememberActiveClose is
    // used.
    var showTipDialog by remember { mutableStateOf(false) }
    var tipMessage by remember { mutableStateOf("调用麦克风收音，为您实现录音、语音输入、语音通话等功能。") }
    showTipDialog = true

        PermissionTipDialog(
            title = "相机权限使用说明",
            message = tipMessage,
            visible = showTipDialog,
            onDismiss = { showTipDialog = false },
            autoDismissMs = 2200L
        )

}
