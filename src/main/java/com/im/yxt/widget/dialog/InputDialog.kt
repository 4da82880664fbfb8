/*
 * Builds a centered popup in Jetpack Compose with an optional title, a single-line text field, and
 * a row of cancel and confirm buttons. InputDialog wraps InputDialogContent in AnyPopDialog, sets
 * the popup properties from isModel, and sends the popup's dismiss to the caller's visibility
 * state and onDismiss. InputDialogContent keeps the typed text in remembered state, gives that
 * state to the private InputTextField for editing, and reads its current value when confirm is
 * tapped. InputTextField rejects any edit longer than maxLength and shows the placeholder only
 * while the text is blank. A preview renders the content alone after setting a site config.
 */
package com.im.yxt.widget.dialog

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
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.common.extensions.ColorAnim
import com.im.yxt.compose.AppTheme
import com.im.yxt.widget.KHorizontalDivider
import com.im.yxt.widget.KVerticalDivider
import com.calnovo.site_config.BwConfig
import com.calnovo.site_config.SiteManager

/**
 * 带输入框的弹窗
 *
 * @param isModel 是否是模态弹窗（点击背景无法取消）
 * @param reverseLR 是否交换确定和取消按钮的文字颜色，默认false
 * @param autoCloseOnConfirm 是否允许点击确定按钮后自定关闭弹窗
 */
@Composable
fun InputDialog(
    isDialogVisible: MutableState<Boolean> = rememberActiveClose(),
    title: String,
    hint: String,
    maxLength: Int = Int.MAX_VALUE,
    negativeButtonText: String = "取消",
    positiveButtonText: String = "确定",
    autoCloseOnConfirm: Boolean = true,
    contentTextAlign: TextAlign? = null, // 内容对齐方式
    isModel: Boolean = false,
    reverseLR: Boolean = false,
    onConfirm: (String) -> Unit,
    onCancel: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    val context = LocalContext.current
    // isModel inverts both clipped and dismissOnClickOutside, so with isModel = true a tap on the
    // background does not dismiss. The popup's own dismiss clears isDialogVisible before calling
    // the caller's onDismiss, so that callback already sees the state as false.
    AnyPopDialog(
        modifier = getModifier(),
        isActiveClose = isDialogVisible.value,
        properties = AnyPopDialogProperties(
            clipped = !isModel,
            dismissOnClickOutside = !isModel,
            direction = DirectionState.CENTER,
        ),
        onDismiss = {
            isDialogVisible.value = false
            onDismiss()
        },
        content = {
            InputDialogContent(
                title = title,
                hint = hint,
                maxLength = maxLength,
                negativeButtonText = negativeButtonText,
                positiveButtonText = positiveButtonText,
                reverseLR = reverseLR,
                onConfirm = {
                    if (autoCloseOnConfirm) {
                        // The state write and onDismiss run only when autoCloseOnConfirm is true.
                        // Both happen before onConfirm(it), so onDismiss runs before the text is
                        // delivered. With autoCloseOnConfirm false, only onConfirm runs.
                        isDialogVisible.value = true
                        onDismiss()
                    }
                    onConfirm(it)
                },
                onCancel = {
                    isDialogVisible.value = true
                    onCancel()
                }
            )
        }
    )
}

/**
 * 输入框内容
 *
 * @param reverseLR 是否交换确定和取消按钮的文字颜色，默认false
 */
@Composable
fun InputDialogContent(
    title: String,
    hint: String,
    maxLength: Int = Int.MAX_VALUE,
    negativeButtonText: String = "取消",
    positiveButtonText: String = "确定",
    reverseLR: Boolean = false,
    onConfirm: (String) -> Unit,
    onCancel: () -> Unit,
) {
    // 输入框的内容
    val inputContent = remember { mutableStateOf("") }

    // requiredWidth fixes the card at 318dp in landscape or 270dp otherwise, even if the parent
    // offers more or less room. Height wraps the content.
    val modifier = Modifier
        .requiredWidth(if (AppTheme.isLandscape()) 318.dp else 270.dp)
        .wrapContentHeight()
    // clip comes before background, so the popup color fills only the 12dp rounded shape and not
    // the square corners.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(colorResourceSafe(AppTheme.colors.color_layer_popup_skin()))
    ) {
        // 标题和输入框
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = 20.dp,
                    top = 20.dp,
                    end = 20.dp,
                    bottom = 12.dp,
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            //)标题
            if (title.isNotEmpty()) {
                // When the title is empty, both the title and the 15dp spacer below it are
                // skipped. The field then sits directly under the 20dp top padding.
                Text(
                    text = title,
                    color = colorResourceSafe(AppTheme.colors.color_text_skin()),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W400
                )

                Spacer(Modifier.height(15.dp))
            }

            //)输入框
            InputTextField(
                placeholder = {
                    Text(
                        text = hint,
                        style = TextStyle(color = ColorAnim(AppTheme.colors.color_text_placeholder_skin()).value, fontSize = 14.sp),
                    )
                },
                maxLength = maxLength,
                textState = inputContent,
                fontSize = 14.sp,
                cursorColor = ColorAnim(AppTheme.colors.common_primary_500_skin()).value,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(35.dp)
            )
        }

        //)分割线
        KHorizontalDivider()

        //)底部按钮
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // An empty negativeButtonText drops both the cancel box and the vertical divider. The
            // confirm box, with weight 1f, then fills the whole 50dp row alone.
            if (negativeButtonText.isNotEmpty()) {
                // 取消
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clickableAntiShake {
                            // Cancel passes no text and leaves inputContent as it is. The typed
                            // text is kept while this composable stays in the composition.
                            onCancel()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // Without reverseLR, cancel uses color_text_skin and confirm uses
                    // color_text_error_skin. With reverseLR, cancel uses color_text_primary_skin
                    // and confirm uses color_text_skin.
                    Text(
                        text = negativeButtonText,
                        modifier = Modifier.wrapContentHeight(),
                        color = if (reverseLR) Color(AppTheme.colors.color_text_primary_skin()) else Color(
                            AppTheme.colors.color_text_skin()
                        ),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }

                //)中间按钮分割线
                KVerticalDivider()
            }

            // 确定
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clickableAntiShake {
                        // The value is read at click time, so confirm gets the latest edit. It is
                        // not trimmed or cleared, and an empty string is passed as is.
                        onConfirm(inputContent.value)
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = positiveButtonText,
                    modifier = Modifier.wrapContentHeight(),
                    color = if (reverseLR) Color(AppTheme.colors.color_text_skin()) else Color(
                        AppTheme.colors.color_text_error_skin()
                    ),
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

/**
 * The text state is owned by the caller and only read and written here. This lets
 * InputDialogContent read the same value when confirm is tapped.
 */
@Composable
private fun InputTextField(
    modifier: Modifier = Modifier,
    placeholder: @Composable (() -> Unit)? = null,
    fontSize: TextUnit = MaterialTheme.typography.bodyMedium.fontSize,
    textState: MutableState<String>,
    cursorColor: androidx.compose.ui.graphics.Color = MaterialTheme.colorScheme.primary,
    maxLength: Int = Int.MAX_VALUE,
) {
    // An edit that would exceed maxLength is dropped whole rather than cut down. For example, with
    // maxLength 5 and "abcde" in the field, pasting "fg" gives a length-7 value that is rejected,
    // so the field stays "abcde". The default Int.MAX_VALUE puts no limit on length.
    BasicTextField(
        value = textState.value,
        onValueChange = {
            if (it.length > maxLength) return@BasicTextField
            textState.value = it
        },
        modifier = modifier
            .background(
                colorResourceSafe(AppTheme.colors.color_layer_secondary50_skin()),
                RoundedCornerShape(28.dp)
            )
            .fillMaxWidth(),
        textStyle = LocalTextStyle.current.copy(
            color = Color(AppTheme.colors.color_text_skin()),
            fontSize = fontSize,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center
        ),
        singleLine = true,
        cursorBrush = SolidColor(cursorColor),
        decorationBox = { innerTextField ->
            Box(modifier = Modifier.fillMaxWidth().padding(), contentAlignment = Alignment.TopStart) {

                // The text is centered with 8dp vertical padding. The placeholder Row is declared
                // after this Box in the same parent, so it draws on top of the text area.
                Box(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
                    innerTextField()
                }
                //)placeholder
                if (textState.value.isBlank()) {
                    // The check uses isBlank, so text made only of spaces still shows the
                    // placeholder, drawn over those spaces.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if (placeholder != null) {
                            // The placeholder lambda runs with a centered LocalTextStyle in
                            // color_text_subtle_skin. Only text that reads LocalTextStyle picks
                            // this up; the placeholder built in InputDialogContent passes its own
                            // TextStyle with the placeholder color.
                            CompositionLocalProvider(
                                LocalTextStyle provides LocalTextStyle.current.copy(
                                    color = Color(AppTheme.colors.color_text_subtle_skin()),
                                    textAlign = TextAlign.Center,
                                )
                            ) {
                                placeholder()
                            }
                        }
                    }
                }
            }
        }
    )
}

/**
 * This preview renders only InputDialogContent on a white background, without the AnyPopDialog
 * wrapper or its visibility state.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun InputDialogPreview() {
    // A fresh default BwConfig is assigned to SiteManager before the content is composed, so the
    // preview renders with it.
    SiteManager.bwConfig = BwConfig()
    InputDialogContent(
        title = "温馨提示",
        hint = "修改备注呢",
        onConfirm = {},
        onCancel = {}
    )
}
