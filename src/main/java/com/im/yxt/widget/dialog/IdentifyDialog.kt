/*
 * Shows a centered, fixed-size card asking the user to complete real-name verification, with a
 * title, a short notice and one action button. IdentifyDialog wraps the card in AnyPopDialog and
 * drives it from a caller-supplied MutableState, which it sets to false on dismissal before
 * running onDismiss. IdentifyDialogContent only draws the card and forwards button taps to
 * onIdentify, so the caller decides whether to close the dialog afterwards. The preview renders
 * the content alone after installing a fresh BwConfig.
 */
package com.im.yxt.widget.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.compose.AppTheme
import com.calnovo.site_config.BwConfig
import com.calnovo.site_config.SiteManager

/**
 * 实名认证弹窗
 */
@Composable
fun IdentifyDialog(
    isDialogVisible: MutableState<Boolean> = rememberActiveClose(),
    onIdentify: () -> Unit,
    onDismiss: () -> Unit = {}
) {
    val context = LocalContext.current
    // Required sizes ignore the parent's constraints, so the popup stays 310×210 dp on any screen,
    // with the same 12 dp rounding the content clips to.
    val modifier = Modifier
        .requiredWidth(310.dp)
        .requiredHeight(210.dp)
        .background(color = colorResourceSafe(AppTheme.colors.color_layer_popup_skin()), shape = RoundedCornerShape(12.dp))

    // The visibility flag is cleared before the caller's onDismiss runs, so that callback already
    // sees the dialog as closed.
    AnyPopDialog(
        modifier = modifier,
        isActiveClose = isDialogVisible.value,
        properties = AnyPopDialogProperties(false, false, direction = DirectionState.CENTER),
        onDismiss = {
            isDialogVisible.value = false
            onDismiss.invoke()
        }
    ) {
        // A tap on the button does not change isDialogVisible; the caller must clear it from
        // onIdentify if the dialog should close.
        IdentifyDialogContent(onIdentify)
    }

}

@Composable
fun IdentifyDialogContent(onIdentify: () -> Unit) {
    // The size, clip and background repeat the wrapper's, so the content looks the same when shown
    // without AnyPopDialog, as in the preview.
    Column(
        modifier = Modifier
            .requiredWidth(310.dp)
            .requiredHeight(210.dp)
            .wrapContentHeight()
            .clip(RoundedCornerShape(12.dp))
            .background(colorResourceSafe(AppTheme.colors.color_layer_popup_skin()))
    ) {
        // The 15 dp side padding leaves 280 dp for the text, matching the button width below.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 15.dp, top = 20.dp, end = 15.dp, bottom = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "实名认证提醒",
                color = colorResourceSafe(AppTheme.colors.color_text_skin()),
                fontSize = 20.sp,
                fontWeight = FontWeight.W500
            )

            Spacer(modifier = Modifier.height(10.dp))

            Text(
                text = "根据国家法律法规要求，您需先进行实名认证才能使用该项 APP",
                style = TextStyle(
                    color = colorResourceSafe(AppTheme.colors.color_text_subtle_skin()),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
            )
        }
        // Padding comes before width and height, so the row takes 13 + 47 + 20 = 80 dp while the
        // background and tap area cover only the 47 dp button.
        Box(
            modifier = Modifier
                .padding(top = 13.dp, bottom = 20.dp)
                .align(Alignment.CenterHorizontally)
                .width(280.dp)
                .height(47.dp)
                .background(Color(AppTheme.colors.color_text_primary_skin()), RoundedCornerShape(8.dp))
                .clickableAntiShake { onIdentify.invoke() },
            contentAlignment = Alignment.Center
        ) {
            // The label is kept to one line and ends with an ellipsis if it is wider than 280 dp.
            Text(
                modifier = Modifier.wrapContentHeight(),
                text = "去实名认证",
                color = Color(AppTheme.colors.color_text_inverse_skin()),
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

@Preview
@Composable
fun IdentifyDialogPreview() {
    // A fresh BwConfig is assigned to SiteManager before the content is drawn.
    SiteManager.bwConfig = BwConfig()
    IdentifyDialogContent(onIdentify = {})
}
