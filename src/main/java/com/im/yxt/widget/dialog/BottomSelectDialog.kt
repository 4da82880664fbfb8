/*
 * Shows a popup anchored to the bottom of the screen, with an optional bar holding a cancel text
 * on the left and a confirm text on the right, above caller-supplied content. NormalBottomDialog
 * wraps AnyPopDialog and shares one MutableState flag with it as isActiveClose. Dismissal writes
 * false to the flag, while cancel writes true, as does confirm when autoCloseOnConfirm is set.
 * NormalBottomDialogContent draws the bar and the content, and two previews render it with and
 * without buttons.
 */
package com.im.yxt.widget.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.compose.AppTheme

@Composable
fun NormalBottomDialog(
    isDialogVisible: MutableState<Boolean> = rememberActiveClose(),
    isTopCorner: Boolean = false,
    content: @Composable () -> Unit,
    negativeButtonText: String = "取消",
    positiveButtonText: String = "确定",
    autoCloseOnConfirm: Boolean = true,
    usePlatformDefaultWidth: Boolean = true,
    isLandscape: Boolean = false,
    onConfirm: () -> Unit,
    onCancel: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // A radius of 20dp rounds the top corners; 0dp leaves them square.
    val dpValue = if (isTopCorner) 20.dp else 0.dp
    val anyPopDialogProperties = AnyPopDialogProperties(
        direction = DirectionState.BOTTOM
    )

    // The top rounding lives only in this outer background. navigationBarsPadding keeps the sheet
    // above the system navigation bar.
    AnyPopDialog(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .navigationBarsPadding()
            .background(
                colorResourceSafe(AppTheme.colors.color_background_skin()),
                RoundedCornerShape(
                    topStart = dpValue, topEnd = dpValue
                )
            ),
        isActiveClose = isDialogVisible.value,
        usePlatformDefaultWidth = usePlatformDefaultWidth,
        properties = anyPopDialogProperties,
        isLandscape = isLandscape,
        onDismiss = {
            isDialogVisible.value = false
            onDismiss.invoke()
        }
    ) {
        // The inner content always receives isTopCorner = false, so its clip and its button-row
        // background stay square. Any visible rounding therefore comes from the outer background
        // set above.
        NormalBottomDialogContent(
            isTopCorner = false,
            negativeButtonText = negativeButtonText,
            positiveButtonText = positiveButtonText,
            onConfirm = {
                if (autoCloseOnConfirm) {
                    // The flag is written before the caller's onConfirm runs. When
                    // autoCloseOnConfirm is false, the flag is left untouched and only onConfirm
                    // runs.
                    isDialogVisible.value = true
                }
                onConfirm.invoke()
            },
            onCancel = {
                isDialogVisible.value = true
                onCancel.invoke()
            },
            content = content
        )
    }
}


/**
 * Lays out the button bar followed by the content in a bottom-aligned column. The bar is 44dp tall
 * when at least one button text is non-empty and is omitted otherwise. With isTopCorner, the
 * column and the bar use 20dp top corners.
 */
@Composable
private fun NormalBottomDialogContent(
    isTopCorner: Boolean = false,
    negativeButtonText: String = "取消",
    positiveButtonText: String = "确定",
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    content: @Composable () -> Unit
) {
    val dpValue = if (isTopCorner) 20.dp else 0.dp
    Box {
        // Aligning to BottomCenter inside the Box keeps the column at the bottom if the Box is
        // taller than its content.
        Column(
            Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .wrapContentHeight()
                .clip(
                    RoundedCornerShape(
                        topStart = dpValue,
                        topEnd = dpValue
                    )
                )
        ) {
            val buttonLayerColor = AppTheme.colors.color_layer_secondary10_skin()
            // The button row is hidden when both button texts are empty
            val nativeLayoutHeight = if (negativeButtonText.isEmpty() && positiveButtonText.isEmpty()) {
                0.dp
            } else {
                44.dp
            }
            // Both Text slots are drawn whenever the bar is shown. For example, negativeButtonText
            // = "" with positiveButtonText = "OK" still leaves a padded, clickable empty area on
            // the left.
            if (nativeLayoutHeight != 0.dp) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(nativeLayoutHeight)
                        .background(
                            colorResourceSafe(buttonLayerColor),
                            RoundedCornerShape(
                                topStart = dpValue,
                                topEnd = dpValue
                            )
                        )
                ) {
                    // In landscape the cancel text gets 47dp of side padding, while the confirm
                    // text gets 28dp. In portrait both get 14dp.
                    val horizontalPadding = if (AppTheme.isLandscape()) {
                        47.dp
                    } else {
                        14.dp
                    }
                    Text(
                        text = negativeButtonText,
                        modifier = Modifier
                            .padding(
                                horizontal = horizontalPadding,
                                vertical = 11.dp
                            )
                            .wrapContentSize(Alignment.TopStart)
                            .clickable {
                                onCancel.invoke()
                            },
                        color = colorResourceSafe(AppTheme.colors.color_text_primary_skin()),
                        fontSize = 16.sp
                    )
                    // The weighted spacer takes all leftover width, which pushes the confirm text
                    // to the right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = positiveButtonText,
                        modifier = Modifier
                            .padding(
                                horizontal = if (AppTheme.isLandscape()) {
                                    28.dp
                                } else {
                                    14.dp
                                },
                                vertical = 11.dp
                            )
                            .wrapContentSize(Alignment.TopEnd)
                            .clickable {
                                onConfirm.invoke()
                            },
                        color = colorResourceSafe(AppTheme.colors.color_text_primary_skin()),
                        fontSize = 16.sp
                    )
                }
            }
            // The content is composed even when the bar is hidden, so it then starts at the top of
            // the column.
            content.invoke()
        }
    }
}

/**
 * Renders the default cancel and confirm texts with rounded top corners.
 */
@Preview
@Composable
private fun NormalBottomDialogPreview() {
    NormalBottomDialogContent(
        isTopCorner = true,
        onConfirm = {

        },
        onCancel = {

        },
        content = {

        },
    )
}

/**
 * With both texts empty the height resolves to 0dp, so no bar is drawn and only the empty content
 * remains.
 */
@Preview
@Composable
private fun NormalBottomDialogPreview2() {
    NormalBottomDialogContent(
        isTopCorner = true,
        negativeButtonText = "",
        positiveButtonText = "",
        onConfirm = {

        },
        onCancel = {

        },
        content = {

        },
    )
}
