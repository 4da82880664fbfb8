/*
 * Shows a fixed-size centered popup that offers two choices: turn the teenager mode off, or enter
 * a password to keep using the app. TeenagerModeDialog owns visibility through a caller-supplied
 * MutableState and hosts TeenagerModeContent inside AnyPopDialog. The content only lays out text
 * and two tappable rows and forwards each tap to a callback, so the closing of the popup is left
 * to the callers. The preview renders the content alone, without the dialog wrapper.
 */
package com.im.yxt.widget.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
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
 * Wraps TeenagerModeContent in AnyPopDialog and passes the current value of isDialogVisible as
 * isActiveClose. When AnyPopDialog reports a dismissal, the state is set to false before the
 * caller's onDismiss runs, so that callback already sees the dialog as hidden. Neither button
 * callback changes isDialogVisible, so a caller that wants the popup closed after a choice must
 * reset the state itself.
 */
@Composable
fun TeenagerModeDialog(
    isDialogVisible:  MutableState<Boolean> = rememberActiveClose(),
    onCloseMode: () -> Unit,
    onInputPwdContinue: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    val context = LocalContext.current
    AnyPopDialog(
        modifier = Modifier
            .requiredWidth(310.dp)
            .requiredHeight(219.dp)
            .background(colorResourceSafe(AppTheme.colors.color_layer_popup_skin()), RoundedCornerShape(12.dp)),
        isActiveClose = isDialogVisible.value,
        properties = AnyPopDialogProperties(false, false, direction = DirectionState.CENTER),
        onDismiss = {
            isDialogVisible.value = false
            onDismiss()
        },
    ) {
        TeenagerModeContent(onCloseMode, onInputPwdContinue)
    }
}


@Composable
fun TeenagerModeContent(
    onCloseMode: () -> Unit,
    onInputPwdContinue: () -> Unit,
) {
    // The outer column repeats the 310x219 dp size and the popup background of the dialog
    // modifier. Clip comes before background, so the fill is cut to the 12 dp rounded corners.
    Column(
        modifier = Modifier
            .requiredWidth(310.dp)
            .requiredHeight(219.dp)
            .wrapContentHeight()
            .clip(RoundedCornerShape(12.dp))
            .background(colorResourceSafe(AppTheme.colors.color_layer_popup_skin())),
    ) {
        // The fixed height is split as follows: 219 minus two 1 dp dividers and two 50 dp rows
        // leaves 117 dp for this block. After the 20 dp top and 12 dp bottom padding, 85 dp remain
        // for the title, the spacer and the message.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 20.dp, end = 20.dp, top = 20.dp, bottom = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally        ) {
            Text(
                text = "青少年模式",
                color = colorResourceSafe(AppTheme.colors.color_text_skin()),
                fontSize = 22.sp,
                fontWeight = FontWeight.W500
            )
            Spacer(modifier = Modifier.height(10.dp))
            // The newline splits the message into two centered lines, each 20 sp high.
            Text(
                text = "您已开启青少年模式 \n 今日您已累计使用40分钟",
                style =
                TextStyle(
                    color = colorResourceSafe(AppTheme.colors.color_text_subtle_skin()),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
            )
        }

        HorizontalDivider(color = colorResourceSafe(AppTheme.colors.color_border_divide_skin()), thickness = 1.dp)
        // Tapping anywhere in this full-width 50 dp row calls onCloseMode through
        // clickableAntiShake.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .clickableAntiShake(onClick = onCloseMode),
            contentAlignment = Alignment.Center
        ) {
            Text(
                modifier = Modifier.wrapContentHeight(),
                text = "关闭青少年模式",
                color = Color(AppTheme.colors.color_text_primary_skin()),
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        HorizontalDivider(color = colorResourceSafe(AppTheme.colors.color_border_divide_skin()), thickness = 1.dp)
        // This row works like the one above, but a tap calls onInputPwdContinue.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .clickableAntiShake(onClick = onInputPwdContinue),
            contentAlignment = Alignment.Center
        ) {
            Text(
                modifier = Modifier.wrapContentHeight(),
                text = "输入密码继续使用",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

@Preview
@Composable
fun TeenagerModePreview() {
    // A new default BwConfig is assigned to SiteManager before the content is composed.
    SiteManager.bwConfig = BwConfig()

    // Both callbacks are empty, so taps in the preview do nothing.
    TeenagerModeContent({}, {})
}
