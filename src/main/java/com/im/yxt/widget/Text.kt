/*
 * Defines the app's shared text styles for pages, list items and dialog action panels as thin
 * wrappers around material3 Text. Each wrapper fixes a font size, weight and alignment, and takes
 * its colour from AppTheme.colors resolved through colorResourceSafe. Most of them pin the text to
 * one line with maxLines and minLines both 1, so long strings are cut instead of wrapping. KText,
 * KDialogPositiveButtonText and KDialogNegativeButtonText also handle clicks, and the rest only
 * draw. Callers size and place the text through the modifier they pass in, and KRTextPreview shows
 * the pieces combined in rows and columns.
 */
package com.im.yxt.widget

import androidx.annotation.AttrRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.compose.AppTheme

/**
 * 按钮样式的文字：color 为底色（透明时用正文颜色，否则用反色文字），点击回调 content
 */
@Composable
fun KText(
    text: String,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(8.dp),
    padding: Dp = 12.dp,
    minHeight: Dp = 44.dp,
    color: Color = Color.Transparent,
    content: () -> Unit = {},
) {
    // Modifier order matters here: clip comes before background so the fill and the press ripple
    // follow the rounded shape, and padding comes last so the clickable area includes the padding.
    // With the defaults, the button is at least 44dp tall with 12dp of inner padding. Even with
    // the empty default content lambda, the box still reacts to taps.
    Box(
        modifier = modifier
            .heightIn(min = minHeight)
            .clip(shape)
            .background(color)
            .clickable(onClick = content)
            .padding(padding),
        contentAlignment = Alignment.Center
    ) {
        // The colour test is exact equality. Color.Transparent picks the normal text colour, while
        // any other value picks the inverse text colour, including Color(0x00FFFFFF), which is
        // also fully transparent but not equal.
        Text(
            text = text,
            color = colorResourceSafe(
                if (color == Color.Transparent) AppTheme.colors.color_text_skin()
                else AppTheme.colors.color_text_inverse_skin()
            ),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * 页面顶部标题
 */
@Composable
fun KPageTitle(
    text: String,
    modifier: Modifier = Modifier,
) {
    // Centring only shows when the caller's modifier gives the text more width than it needs, as
    // in the preview with fillMaxWidth.
    Text(
        modifier = modifier,
        text = text,
        color = colorResourceSafe(AppTheme.colors.color_text_skin()),
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        maxLines = 1,
        minLines = 1,
    )
}

/**
 * 页面顶部右侧操作文字
 */
@Composable
fun KPageActionTitle(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit? = null,
    @AttrRes textColor: Int = AppTheme.colors.color_text_subtle_skin(),
) {
    // A null fontSize falls back to 18sp. textColor is an attribute id rather than a Color, and it
    // is resolved here through colorResourceSafe.
    Text(
        modifier = modifier,
        text = text,
        color = colorResourceSafe(textColor),
        fontSize = fontSize ?: 18.sp,
        textAlign = TextAlign.End,
        maxLines = 1,
        minLines = 1,
    )
}

/**
 * 二级标题 1
 */
@Composable
fun KHead1(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
) {
    // Bold 16sp on one line, with the alignment left to the caller, default Start.
    Text(
        modifier = modifier,
        text = text,
        color = colorResourceSafe(AppTheme.colors.color_text_skin()),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = textAlign,
        maxLines = 1,
        minLines = 1,
    )
}

/**
 * 页面底部文案
 */
@Composable
fun KPageTailText(modifier: Modifier = Modifier, text: String) {
    // Unlike most wrappers here, this sets no line limit, so long footer text wraps onto several
    // centred lines.
    Text(
        modifier = modifier,
        text = text,
        color = colorResourceSafe(AppTheme.colors.color_text_subtle_skin()),
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
    )
}

/**
 * 二级标题的说明内容
 */
@Composable
fun KRegionSecondText(modifier: Modifier = Modifier, text: String) {
    // Subtle 12sp, start-aligned and single-line.
    Text(
        modifier = modifier,
        text = text,
        color = colorResourceSafe(AppTheme.colors.color_text_subtle_skin()),
        fontSize = 12.sp,
        textAlign = TextAlign.Start,
        maxLines = 1,
        minLines = 1,
    )
}

/**
 * 动作项主标题
 */
@Composable
fun KNormalItemTitle(modifier: Modifier = Modifier, text: String) {
    // Same colour and alignment as KNormalItemTitleY7, but at 14sp.
    Text(
        modifier = modifier,
        text = text,
        color = colorResourceSafe(AppTheme.colors.color_text_skin()),
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        textAlign = TextAlign.Start,
        maxLines = 1,
        minLines = 1,
    )
}

/**
 * 动作项主标题
 */
@Composable
fun KNormalItemTitleY7(modifier: Modifier = Modifier, text: String) {
    // Identical to KNormalItemTitle except that the size is 24sp.
    Text(
        modifier = modifier,
        text = text,
        color = colorResourceSafe(AppTheme.colors.color_text_skin()),
        fontSize = 24.sp,
        fontWeight = FontWeight.W400,
        textAlign = TextAlign.Start,
        maxLines = 1,
        minLines = 1,
    )
}

/**
 * 动作项末尾值文本
 */
@Composable
fun KNormalItemValueText(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.Start,
    fontSize: TextUnit? = null,
) {
    // A null fontSize becomes 18sp, and the alignment defaults to Start.
    Text(
        modifier = modifier,
        text = text,
        color = colorResourceSafe(AppTheme.colors.color_text_skin()),
        fontSize = fontSize ?: 18.sp,
        textAlign = textAlign,
        maxLines = 1,
        minLines = 1,
    )
}

/**
 * 动作项末尾不可用值文本
 */
@Composable
fun KNormalItemDisabledText(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.End,
) {
    // Disabled colour at 12sp, end-aligned by default, so when the text is given a weighted width
    // in a row it sits at the right edge.
    Text(
        modifier = modifier,
        text = text,
        color = colorResourceSafe(AppTheme.colors.color_text_disabled_skin()),
        fontSize = 12.sp,
        textAlign = textAlign,
        maxLines = 1,
        minLines = 1,
    )
}

/**
 * 动作项末尾占位提示文本
 */
@Composable
fun KNormalItemPlaceHolderText(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.End,
) {
    // Same layout as the disabled text but at 14sp, in the placeholder colour.
    Text(
        modifier = modifier,
        text = text,
        color = colorResourceSafe(AppTheme.colors.color_text_placeholder_skin()),
        fontSize = 14.sp,
        textAlign = textAlign,
        maxLines = 1,
        minLines = 1,
    )
}

/**
 * 动作项末尾辅助文本
 */
@Composable
fun KNormalItemSubtleText(modifier: Modifier = Modifier, text: String) {
    // The alignment is fixed to End and cannot be passed in.
    Text(
        modifier = modifier,
        text = text,
        color = colorResourceSafe(AppTheme.colors.color_text_subtle_skin()),
        fontSize = 14.sp,
        textAlign = TextAlign.End,
        maxLines = 1,
        minLines = 1,
    )
}

/**
 * 动作项按键文本
 */
@Composable
fun KDialogClickItemText(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = FontWeight.W400,
    textAlign: TextAlign = TextAlign.Center,
    fontSize: TextUnit = 16.sp,
    enable: Boolean = true,
    enableColor: Color = colorResourceSafe(AppTheme.colors.color_text_skin()),
    disableColor: Color = colorResourceSafe(AppTheme.colors.color_text_disabled_skin()),
) {
    // lineHeight equals fontSize, so at the default 16sp the line box is also 16sp, which keeps
    // the text tightly centred inside fixed-height rows. The enable flag only switches between
    // enableColor and disableColor, and both default colours are resolved when the caller is
    // composed.
    Text(
        modifier = modifier,
        text = text,
        color = if (enable) enableColor else disableColor,
        fontSize = fontSize,
        fontWeight = fontWeight,
        textAlign = textAlign,
        lineHeight = fontSize,
        maxLines = 1,
        minLines = 1,
    )
}

/**
 * 动作面板-正向文字按键
 */
@Composable
fun KDialogPositiveButtonText(
    modifier: Modifier = Modifier,
    text: String,
    enable: Boolean = true,
    onClick: () -> Unit,
) {
    // wrapContentSize comes before clickable, so the text keeps its own measured size centred in
    // the caller's box. The tap target is therefore the text bounds, not the whole cell. The
    // enable flag changes only the colour.
    Text(
        modifier = modifier
            .wrapContentSize(Alignment.Center)
            .clickable { onClick() },
        text = text,
        color = if (enable) {
            colorResourceSafe(AppTheme.colors.color_text_primary_skin())
        } else {
            colorResourceSafe(AppTheme.colors.color_text_disabled_skin())
        },
        fontSize = 18.sp,
        textAlign = TextAlign.Center,
        maxLines = 1,
        minLines = 1,
    )
}

/**
 * 动作面板-警示文字按键
 */
@Composable
fun KDialogNegativeButtonText(
    modifier: Modifier = Modifier,
    negativeColor: Color? = null,
    text: String,
    fontWeight: FontWeight? = FontWeight.W400,
    onClick: () -> Unit,
) {
    // A null negativeColor falls back to the regular body text colour.
    val textColor = negativeColor ?: colorResourceSafe(AppTheme.colors.color_text_skin())
    Text(
        modifier = modifier
            .wrapContentSize(Alignment.Center)
            .clickable { onClick() },
        text = text,
        color = textColor,
        fontSize = 18.sp,
        fontWeight = fontWeight,
        textAlign = TextAlign.Center,
        maxLines = 1,
        minLines = 1,
    )
}

/**
 * Rendered only by the IDE preview, with sample strings for each wrapper, stacked 20dp apart on
 * the secondary background.
 */
@Composable
@Preview
fun KRTextPreview() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResourceSafe(AppTheme.colors.color_background_secondary100_skin()))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        KPageTitle(" 页面顶部标题", Modifier.fillMaxWidth().height(54.dp))
        KPageActionTitle("页面右顶部侧文本按钮", Modifier.fillMaxWidth().height(54.dp))

        KHead1("页面内容二级标题", Modifier.fillMaxWidth().wrapContentSize().padding(12.dp))
        KRegionSecondText(Modifier.fillMaxWidth().wrapContentSize(), "二级标题下方内容描述")

        KPageTailText(Modifier
            .fillMaxWidth()
            .wrapContentSize()
            .padding(24.dp), "页面底部文案：联系客服...")

        // Built once and reused as the white rounded card for both rows below.
        val modifier4 = Modifier.fillMaxWidth()
            .wrapContentSize()
            .background(Color.White, RoundedCornerShape(12.dp)).padding(12.dp)
        Row(
            modifier = modifier4,
        ) {
            KNormalItemTitle(modifier = Modifier.wrapContentSize(), "添加桌面客服")
            // weight(1f) gives this text all the width left after the title, so its End alignment
            // pushes it to the card's right edge.
            KNormalItemDisabledText(Modifier.wrapContentHeight().weight(1f), "一对一在线解答")
        }

        Row(modifier = modifier4) {
            KNormalItemTitle(modifier = Modifier.wrapContentSize(), "登录IP")
            // The placeholder text fills the remaining width the same way and is right-aligned.
            KNormalItemPlaceHolderText(Modifier.wrapContentHeight().weight(1f), "255.255.255.255")
        }

        // A column instead of a row, so the value sits below its title and spans the full width.
        Column(modifier = Modifier.fillMaxWidth().wrapContentSize().background(Color.White, RoundedCornerShape(12.dp)).padding(12.dp)) {
            KNormalItemTitle(modifier = Modifier.wrapContentSize(), "用户名")
            KNormalItemValueText(modifier = Modifier.wrapContentHeight().fillMaxWidth(), text = "demo_user01")
        }

        // Padding is applied after the 54dp height, so the text is laid out inside the remaining
        // space.
        KDialogClickItemText(Modifier
            .fillMaxWidth()
            .height(54.dp)
            .background(Color.White)
            .padding(16.dp), "相册")

        // Only the bottom two corners are rounded, by 12dp, so the row looks like the foot of an
        // action panel.
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(49.dp)
            .background(colorResourceSafe(AppTheme.colors.color_layer()), RoundedCornerShape(0.dp, 0.dp, 12.dp, 12.dp))) {
            // Both buttons use weight(1f), so they split the row width equally, apart from the 1dp
            // between them.
            KDialogNegativeButtonText(
                modifier = Modifier
                    .height(49.dp)
                    .weight(1f),
                text = "取消",
                onClick = {}
            )
            // Sized to 1dp wide and the full 49dp row height, it sits between the two buttons.
            KVerticalDivider(modifier = Modifier
                .height(49.dp)
                .width(1.dp))
            KDialogPositiveButtonText(
                modifier = Modifier
                    .height(49.dp)
                    .weight(1f),
                text = "确定",
                onClick = {}
            )
        }
    }
}
