/*
 * Wraps CustomSwitch with colors taken from the current AppTheme and passes the size and state
 * arguments straight through. It keeps no state of its own, so checked is always the value the
 * caller passes.
 */
package com.im.yxt.widget.swtich

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.im.yxt.common.extensions.Color
import com.im.yxt.compose.AppTheme

/**
 * 自定义开关
 * @param width 开关宽度
 * @param height 开关高度
 * @param cornerSize 圆角大小
 * @param thumbSize thumb大小
 * @param checked 默认开关状态
 * @param onCheckedChange 开关回调
 */
@Composable
fun YSwitch(
    width: Dp=40.dp,
    height: Dp=24.dp,
    cornerSize: Dp=12.dp,
    thumbSize: Dp=20.dp,
    checked: Boolean=false,
    onCheckedChange: ((checked: Boolean) -> Unit)?=null,
){
    // Read on every recomposition: the primary text color fills the checked track, the toggle
    // layer color fills the unchecked track, and the inverse text color fills the checked thumb.
    val themeColors = AppTheme.colors
    val colorBlue = Color(themeColors.color_text_primary_skin())
    val colorBg = Color(themeColors.color_layer_toggle_skin())
    val colorWhite = Color(themeColors.color_text_inverse_skin())

    CustomSwitch(
        width = width,
        height = height,
        checked = checked,
        onCheckedChange = onCheckedChange,
        checkedTrackColor = colorBlue,
        uncheckedTrackColor = colorBg,
        checkedThumbColor = colorWhite,
        cornerSize = cornerSize,
        thumbSize = thumbSize,
    )
}
