/*
 * Builds a centered confirm/cancel dialog in Compose: NormalDialog puts NormalDialogContent inside
 * an AnyPopDialog, and getModifier supplies that popup's width and background. NormalDialog shares
 * one MutableState<Boolean> with its caller. By default the state comes from rememberActiveClose.
 * The confirm and cancel handlers set it to true and pass it on as isActiveClose. The popup's
 * dismiss callback resets it to false and then calls the caller's onDismiss. NormalDialogContent
 * draws a title, a String or AnnotatedString body, a divider and a row of one or two buttons; the
 * preview renders only that content.
 */
package com.im.yxt.widget.dialog

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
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
import com.im.yxt.widget.KHorizontalDivider
import com.im.yxt.widget.KVerticalDivider
import com.calnovo.site_config.BwConfig
import com.calnovo.site_config.SiteManager

/**
 * content is generic, but only String and AnnotatedString values draw a body. isModel only turns
 * off dismissal by tapping outside. reverseLR swaps the button text colors and leaves the button
 * positions unchanged.
 */
@SuppressLint("DiscouragedApi")
@Composable
fun <T : Any?> NormalDialog(
    isDialogVisible: MutableState<Boolean> = rememberActiveClose(),
    title: String,
    content: T,
    negativeButtonText: String = "取消",
    positiveButtonText: String = "确定",
    autoCloseOnConfirm: Boolean = true,
    contentTextAlign: TextAlign? = null,
    isModel: Boolean = false,
    reverseLR: Boolean = false,
    onConfirm: () -> Unit,
    onCancel: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    val context = LocalContext.current
    // When isModel is true, tapping outside does not dismiss the dialog.
    // The direction is always CENTER.
    val properties = AnyPopDialogProperties(
        dismissOnClickOutside = !isModel,
        direction = DirectionState.CENTER
    )
    // The shared flag is read here on each recomposition and passed as isActiveClose. A dismiss
    // from the popup first writes false back into the caller's state and then runs onDismiss.
    AnyPopDialog(
        modifier = getModifier(),
        isActiveClose = isDialogVisible.value,
        properties = properties,
        onDismiss = {
            isDialogVisible.value = false
            onDismiss()
        },
    ) {
        // Confirm sets the flag to true only when autoCloseOnConfirm is true, then calls onDismiss
        // before onConfirm. The caller's dismiss handler therefore runs ahead of its confirm
        // handler. Cancel sets the flag to true whatever autoCloseOnConfirm says, then calls
        // onCancel.
        NormalDialogContent(
            title = title,
            content = content,
            negativeButtonText = negativeButtonText,
            positiveButtonText = positiveButtonText,
            reverseLR = reverseLR,
            contentTextAlign = contentTextAlign,
            onConfirm = {
                if (autoCloseOnConfirm) isDialogVisible.value = true
                onDismiss()
                onConfirm()
            },
            onCancel = {
                isDialogVisible.value = true
                onCancel()
            }
        )
    }
}

/**
 * Width is 318dp in landscape and 270dp otherwise. requiredWidth keeps that width even when the
 * parent offers a different one. The background is drawn in the popup skin color with 12dp rounded
 * corners.
 */
@Composable
fun getModifier(): Modifier {
    val context = LocalContext.current

    return Modifier
        .requiredWidth(
            if (AppTheme.isLandscape()) {
                318.dp
            } else {
                270.dp
            }
        )
        .wrapContentHeight()
        .background(
            color = colorResourceSafe(AppTheme.colors.color_layer_popup_skin()),
            shape = RoundedCornerShape(12.dp)
        )
}

/**
 * @description 记住主动关闭弹窗状态
 */
@Composable
fun rememberActiveClose(): MutableState<Boolean> {
    // remember keeps the same state object across recompositions, so writes from the dialog's
    // handlers persist. The flag starts as false.
    return remember { mutableStateOf(false) }
}

/**
 * @description 弹窗内容
 */

@SuppressLint("DiscouragedApi")
@Composable
fun <T : Any?> NormalDialogContent(
    title: String,
    content: T,
    negativeButtonText: String = "取消",
    positiveButtonText: String = "确定",
    reverseLR: Boolean = false,
    contentTextAlign: TextAlign? = null,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    // Repeats the width rule and background of getModifier. It also clips to the 12dp rounded
    // shape, so the dividers and button rows cannot paint past the corners.
    Column(
        modifier = Modifier
            .requiredWidth(
                (if (AppTheme.isLandscape()) 318 else 270).dp
            )
            .wrapContentHeight()
            .clip(RoundedCornerShape(12.dp))
            .background(color = colorResourceSafe(AppTheme.colors.color_layer_popup_skin())),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Holds the title and body with 18dp side padding. An empty title removes both the title
        // text and the 10dp spacer after it, so the body starts right at the top padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 18.dp, top = 20.dp, end = 18.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // title
            if (title.isNotEmpty()) {
                Text(
                    text = title,
                    color = colorResourceSafe(AppTheme.colors.color_text_skin()),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W600
                )

                Spacer(modifier = Modifier.height(10.dp))
            }

            // content
            when (content) {
                is String -> {
                    // Plain strings use the main text color and are centered unless
                    // contentTextAlign is given; the body example in the preview shows that a \n
                    // in the string breaks lines.
                    Text(
                        text = content,
                        style = TextStyle(
                            color = colorResourceSafe(AppTheme.colors.color_text_skin()),
                            fontSize = 14.sp,
                            textAlign = contentTextAlign ?: TextAlign.Center,
                            lineHeight = 20.sp,
                        )
                    )
                }

                is AnnotatedString -> {
                    // Annotated text uses the subtler text color and defaults to start alignment
                    // instead of center. Span styles inside the AnnotatedString are drawn on top
                    // of this base style.
                    Text(
                        text = content,
                        style = TextStyle(
                            color = colorResourceSafe(AppTheme.colors.color_text_subtle_skin()),
                            fontSize = 14.sp,
                            textAlign = contentTextAlign ?: TextAlign.Start,
                            lineHeight = 20.sp,
                        )
                    )
                }
            }

            // This spacer is drawn even when content is neither a String nor an AnnotatedString.
            // In that case the area shows only padding and blank space.
            Spacer(modifier = Modifier.height(10.dp))
        }

        KHorizontalDivider()
        // The button row is a fixed 50dp tall, and each visible button box fills that whole height
        // as its tap target.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // An empty negativeButtonText removes both the cancel box and the vertical divider.
            // The confirm box, with weight 1f, then spans the full row width. clickableAntiShake
            // wraps both handlers.
            if (negativeButtonText.isNotEmpty()) {
                // cancel btn
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clickableAntiShake(onClick = onCancel),
                    contentAlignment = Alignment.Center
                ) {
                    // With reverseLR the cancel label takes the primary color; otherwise it uses
                    // the normal text color.
                    Text(
                        text = negativeButtonText,
                        modifier = Modifier.wrapContentHeight(),
                        color = if (reverseLR) Color(AppTheme.colors.color_text_primary_skin())
                        else Color(AppTheme.colors.color_text_skin()),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }

                // 竖向分隔线
                KVerticalDivider()
            }

            // ok btn
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clickableAntiShake(onClick = onConfirm),
                contentAlignment = Alignment.Center
            ) {
                // The confirm label uses the error color by default. With reverseLR it uses the
                // normal text color, which gives it the cancel button's default look.
                Text(
                    text = positiveButtonText,
                    modifier = Modifier.wrapContentHeight(),
                    color = if (reverseLR) Color(AppTheme.colors.color_text_skin())
                    else Color(AppTheme.colors.color_text_error_skin()),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter", "DiscouragedApi")
@Preview(showBackground = true, showSystemUi = true, locale = "zh-rCN")
@Composable
fun NormalDialogPreview() {
    // Assigns a new BwConfig to SiteManager before the content is composed, so the preview runs
    // with a default configuration object.
    SiteManager.bwConfig = BwConfig()
    NormalDialogContent(
        title = "温馨提示",
        content = "账号注销后，将会删除账号的全部数据\n无法找回，请谨慎操作",
        onConfirm = {},
        onCancel = {},
    )
}
