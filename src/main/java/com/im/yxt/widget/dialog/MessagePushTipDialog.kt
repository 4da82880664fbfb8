/*
 * Shows a centered popup telling the user that message push is off, with a decline button and a
 * confirm button. MessagePushTipDialog wraps the card in AnyPopDialog and ties it to a
 * MutableState flag held by the caller. MessagePushTipDialogContent draws the card and only
 * forwards taps to its callbacks. The dialog clears the shared flag only on dismissal, so the
 * confirm and cancel handlers decide for themselves whether to hide it.
 */
package com.im.yxt.widget.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.compose.AppTheme
import com.calnovo.site_config.BwConfig
import com.calnovo.site_config.SiteManager

/**
 * Hosts the card at a fixed 310dp width, the same as the card's own required width. The flag's
 * current value is read on each recomposition and passed as isActiveClose.
 */
@Composable
fun MessagePushTipDialog(
    isDialogVisible: MutableState<Boolean> = rememberActiveClose(),
    onConfirm: () -> Unit,
    onCancel: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    val context = LocalContext.current
    AnyPopDialog(
        modifier = Modifier.requiredWidth(310.dp),
        isActiveClose = isDialogVisible.value,
        properties = AnyPopDialogProperties(false, false, direction = DirectionState.CENTER),
        onDismiss = {
            isDialogVisible.value = false
            onDismiss()
        },
    ) {
        // These lambdas leave isDialogVisible untouched, so a caller that wants the popup closed
        // on either button must clear the flag itself.
        MessagePushTipDialogContent(
            onConfirm = {
                onConfirm()
            },
            onCancel = {
                onCancel()
            },
        )
    }
}

@Composable
fun MessagePushTipDialogContent(
    onConfirm: () -> Unit,
    onCancel: () -> Unit = {},
) {
    // The Box stacks the card and the illustration, and the later child paints on top.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.Center,
    ) {

        // The 50dp top padding pushes the card down, so the 115dp-tall image at the Box's top edge
        // overlaps it by 115 - 50 = 65dp. The card stays at 310 by 290dp whatever the text length,
        // and clip cuts anything past its rounded bounds.
        Column(
            modifier = Modifier
                .padding(top = 50.dp)
                .requiredWidth(310.dp)
                .requiredHeight(290.dp)
                .clip(shape = RoundedCornerShape(12.dp))
                .background(colorResourceSafe(AppTheme.colors.color_layer_popup_skin())),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // The title clears the image this way: the card top at 50dp, plus 20dp of column
                // padding, plus 70dp puts it at 140dp, which is 25dp below the image's bottom edge
                // at 115dp.
                Text(
                    modifier = Modifier
                        .padding(top = 70.dp),
                    text = "您的消息推送暂未开启",
                    fontSize = 17.sp,
                    fontWeight = FontWeight.W500,
                    color = colorResourceSafe(AppTheme.colors.color_text_skin()),
                )

                Text(
                    modifier = Modifier
                        .padding(top = 10.dp),
                    text = "开启后可实时接收好友消息、群聊动态与重要通知，不错过每一次互动～",
                    fontSize = 14.sp,
                    color = colorResourceSafe(AppTheme.colors.color_text_weak_skin()),
                )

                // For this row only, align(Alignment.Start) overrides the column's
                // CenterHorizontally, so the three-part hint starts at the left while the title
                // and body stay centered.
                Row(
                    modifier = Modifier
                        .padding(top = 0.dp)
                        .align(Alignment.Start),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        modifier = Modifier
                            .padding(top = 0.dp),
                        text = "前往",
                        fontSize = 14.sp,
                        color = colorResourceSafe(AppTheme.colors.color_text_weak_skin()),
                    )
                    // Only this middle segment carries a click modifier, and it uses the primary
                    // color instead of the weak color of its neighbours.
                    Text(
                        modifier = Modifier
                            .padding(top = 0.dp)
                            .clickableAntiShake(onClick = {}),
                        text = "【设置 - 通知管理】",
                        fontSize = 14.sp,
                        color = colorResourceSafe(AppTheme.colors.color_text_primary_skin()),
                    )
                    Text(
                        modifier = Modifier
                            .padding(top = 0.dp),
                        text = "一键开启吧！",
                        fontSize = 14.sp,
                        color = colorResourceSafe(AppTheme.colors.color_text_weak_skin()),
                    )
                }
            }

            // The row gets 310 - 2 × 15 = 280dp, which the two weight(1F) boxes split into 140dp
            // slots. Each slot gives up 10dp on its inner side, leaving two 130dp buttons with a
            // 20dp gap between them.
            Row(
                modifier = Modifier
                    .padding(start = 15.dp, top = 12.dp, end = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The decline button is drawn as a 1dp primary-color outline, while the confirm
                // button below is filled with that color. Both use clickableAntiShake.
                Box(
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .fillMaxWidth()
                        .height(47.dp)
                        .weight(1F)
                        .border(width = 1.dp, color = Color(AppTheme.colors.color_text_primary_skin()), shape = RoundedCornerShape(8.dp))
                        .clickableAntiShake(onClick = onCancel),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        modifier = Modifier
                            .wrapContentHeight(),
                        text = "拒绝",
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Normal,
                        color = Color(AppTheme.colors.color_text_primary_skin()),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                Box(
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .fillMaxWidth()
                        .height(47.dp)
                        .weight(1F)
                        .background(color = Color(AppTheme.colors.color_text_primary_skin()), shape = RoundedCornerShape(8.dp))
                        .clickableAntiShake(onClick = onConfirm),
                    contentAlignment = Alignment.Center,
                ) {
                    // Uses the inverse text color so the label contrasts with the filled primary
                    // background.
                    Text(
                        modifier = Modifier
                            .wrapContentHeight(),
                        text = "好的",
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal,
                        color = Color(AppTheme.colors.color_text_inverse_skin()),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }

        // It is declared after the card, so it paints above it. TopCenter pins it to the Box's top
        // edge, inside the card's 50dp offset.
        Image(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .width(121.dp)
                .height(115.dp),
            painter = Painter(AppTheme.mipmap.icon_main_message_tip_push_skin()),
            contentDescription = "title",
        )
    }
}

@PreviewLightDark
@Composable
fun MessagePushTipDialogPreview() {
    // Assigns a fresh default BwConfig to SiteManager before composing, so the preview renders the
    // bare content with a site configuration in place.
    SiteManager.bwConfig = BwConfig()
    MessagePushTipDialogContent(
        onConfirm = {},
        onCancel = {},
    )
}
