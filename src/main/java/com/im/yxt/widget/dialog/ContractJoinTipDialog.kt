/*
 * Shows a fixed-size, centred tip dialog with a title, an explanation, a toggle image and two
 * buttons, and reports the user's choice through callbacks. The public composable wraps the
 * content in AnyPopDialog and drives its visibility from the caller's MutableState. When
 * AnyPopDialog reports a dismiss, that state is set to false before the caller's onDismiss runs.
 * The content keeps its own remembered toggle flag and hands it to onConfirm, so the flag starts
 * unchecked each time the content enters composition.
 */
package com.im.yxt.widget.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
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
 * onConfirm and onCancel only go to the content and never touch isDialogVisible, so a caller that
 * wants the dialog closed on a button press must change the state itself. A caller that needs to
 * close the dialog from outside should pass its own state rather than the default.
 */
@Composable
fun ContractJoinTipDialog(
    isDialogVisible: MutableState<Boolean> = rememberActiveClose(),
    onConfirm:(Boolean)->Unit,
    onCancel:()->Unit,
    onDismiss: () -> Unit = {},
) {
    val ctx = LocalContext.current
    // The 310 by 257 dp size matches the content Box exactly. Outside clicks and back presses are
    // switched off in the properties, so dismissal does not come from those gestures.
    AnyPopDialog(
        modifier = Modifier.requiredWidth(310.dp).requiredHeight(257.dp),
        isActiveClose = isDialogVisible.value,
        properties = AnyPopDialogProperties(
            dismissOnClickOutside = false,
            dismissOnBackPress = false,
            direction = DirectionState.CENTER
        ),
        onDismiss = {
            isDialogVisible.value = false
            onDismiss()
        },
    ) {
        // Both callbacks are passed on unchanged, with no wrapping here.
        ContractJoinTipDialogContent(onConfirm, onCancel)
    }
}

/**
 * Draws the card and the floating top icon and turns clicks into callback calls; all local state
 * lives in isSel.
 */
@Composable
private fun ContractJoinTipDialogContent(
    onConfirm: (Boolean) -> Unit,
    onCancel: () -> Unit,
) {
    // 选择状态
    val isSel = remember { mutableStateOf(false) }

    // Stacks the card and the icon. The card starts 20 dp down and the 57 dp icon is aligned to
    // the top centre, so the icon overlaps the card by 37 dp; the 40 dp top padding of the inner
    // Column keeps the title below the icon.
    Box(
        modifier = Modifier
            .requiredWidth(310.dp)
            .requiredHeight(257.dp),
    ) {
        // Clip comes before background so the gradient gets the rounded corners. With five evenly
        // spaced colours the stops fall at 0, 0.25, 0.5, 0.75 and 1, so the tint fades to white
        // over the top quarter and the rest stays white.
        Column(
            modifier = Modifier
                .padding(top = 20.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(brush = Brush.verticalGradient(listOf(androidx.compose.ui.graphics.Color(0xFFDAE5FE), Color.White, Color.White, Color.White, Color.White))),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 23.dp, top = 40.dp, end = 23.dp, bottom = 0.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "温馨提示",
                    color = colorResourceSafe(id = AppTheme.colors.color_text_skin()),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium

                )
                // Sets the 10 dp gap between the title and the body text.
                Spacer(modifier = Modifier.height(10.dp))
                // The body text is start-aligned even though its parent Column centres children
                // horizontally.
                Text(
                    text = "当参与话题的人数满后，会自动组建群聊 请确认是否参与话题",
                    style = TextStyle(
                        color = colorResourceSafe(id = AppTheme.colors.color_text_subtle_skin()),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Start,
                        lineHeight = 20.sp
                    )
                )

                // 记住我的选择
                Row(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The checked or unchecked icon is picked on every recomposition from isSel,
                    // so flipping the flag redraws the image.
                    val img = if (isSel.value) AppTheme.mipmap.icon_contract_join_tip_sel_skin()
                    else AppTheme.mipmap.icon_contract_join_tip_nor_skin()

                    // Only this 18 dp image has the click handler; tapping the label beside it
                    // does not change the choice.
                    Image(
                        painter = img.Painter(),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(top = 2.dp)
                            .size(18.dp)
                            .clickableAntiShake {
                                // Flipping the state value triggers recomposition, which swaps the
                                // icon.
                                isSel.value = !isSel.value
                            }
                    )
                    Text(
                        text = "记住我的选择 不再提示",
                        modifier = Modifier.padding(start = 4.dp),
                        color = colorResourceSafe(id = AppTheme.colors.color_text_skin()),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium

                    )
                }
            }
            // The two buttons share the row equally through weight(1f). The inner Column fills the
            // 310 dp width, so each button is (310 - 2*23 - 11) / 2 = 126.5 dp wide and 37 dp
            // tall.
            Row(
                modifier = Modifier
                    .padding(top = 14.dp, bottom = 20.dp)
                    .padding(horizontal = 23.dp)
                    .fillMaxWidth()
                    .height(37.dp),

                verticalAlignment = Alignment.CenterVertically
            ) {
                // 我再想想
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .border(
                            width = 1.dp,
                            color = AppTheme.colors.color_text_primary_skin().Color(),
                            shape = RoundedCornerShape(6.dp)
                        )
                        .clickableAntiShake {
                            // Cancel does not receive the remembered choice.
                            onCancel()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "我再想想",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Normal,
                        fontSize = 17.sp,
                        modifier = Modifier.wrapContentHeight(),
                        color = AppTheme.colors.color_text_primary_skin().Color()
                    )
                }
                // Sets the 11 dp gap between the two buttons, which the width split above takes
                // into account.
                Spacer(modifier = Modifier.width(11.dp))
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .background(
                            color = AppTheme.colors.color_text_primary_skin().Color(),
                            shape = RoundedCornerShape(6.dp)
                        )
                        .clickableAntiShake {
                            // Passes the flag as it is at the moment of the tap. If the image was
                            // never tapped this is false.
                            onConfirm(isSel.value)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "确认",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Normal,
                        fontSize = 17.sp,
                        modifier = Modifier.wrapContentHeight(),
                        color = AppTheme.colors.color_text_inverse_skin().Color()
                    )
                }
            }
        }

        // Declared after the Column, so it draws on top of the card's top edge.
        Image(
            painter = AppTheme.mipmap.icon_contract_notify_skin().Painter(),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopCenter)
                .size(57.dp)
        )
    }
}

/**
 * Renders only the content, without the AnyPopDialog wrapper or visibility state.
 */
@Preview
@Composable
private fun ContractJoinTipDialogPreview() {
    // Assigned before the content is composed, so anything the content reads from SiteManager
    // during this preview sees a default BwConfig.
    SiteManager.bwConfig = BwConfig()
    ContractJoinTipDialogContent(
        onConfirm = {},
        onCancel = {},
    )
}
