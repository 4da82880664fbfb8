/*
 * Themed divider lines for Compose screens, in solid and dashed forms and horizontal and vertical
 * orientations, each coloured from either the divide or the divide-alt theme colour through
 * colorResourceSafe. Solid variants delegate to Material3 HorizontalDivider and VerticalDivider.
 * Dashed variants pass their colour and a 0.5.dp thickness to two private Canvas-based helpers
 * that stroke one dashed line across the full width or height. A preview stacks all eight variants
 * on the layer colour.
 */
package com.im.yxt.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.compose.AppTheme

/**
 * Among the solid horizontal variants, only this one lets the caller change the 0.5.dp thickness;
 * the colour always comes from the divide theme colour.
 */
@Composable
fun KHorizontalDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = 0.5.dp,
) {
    HorizontalDivider(
        modifier = modifier,
        thickness = thickness,
        color = colorResourceSafe(AppTheme.colors.color_border_divide_skin()),
    )
}

@Composable
fun KVerticalDivider(
    modifier: Modifier = Modifier,
) {
    VerticalDivider(
        modifier = modifier,
        thickness = 0.5.dp,
        color = colorResourceSafe(AppTheme.colors.color_border_divide_skin()),
    )
}

@Composable
fun KHorizontalAltDivider(
    modifier: Modifier = Modifier,
) {
    HorizontalDivider(
        modifier = modifier,
        thickness = 0.5.dp,
        color = colorResourceSafe(AppTheme.colors.color_border_divide_alt_skin()),
    )
}

/**
 * The default colour is resolved when the function is composed, so a caller-supplied colour skips
 * the theme lookup entirely.
 */
@Composable
fun KVerticalAltDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = 0.5.dp,
    color: Color = colorResourceSafe(AppTheme.colors.color_border_divide_alt_skin()),
) {
    VerticalDivider(
        modifier = modifier,
        thickness = thickness,
        color = color,
    )
}

/**
 * Dashed dividers share the private helper's 10-on, 10-off pattern but override its 1.dp default
 * thickness with 0.5.dp.
 */
@Composable
fun KDashHorizontalDivider(
    modifier: Modifier = Modifier,
) {
    DashHorizontalDivider(
        modifier = modifier,
        thickness = 0.5.dp,
        color = colorResourceSafe(AppTheme.colors.color_border_divide_skin()),
    )
}

@Composable
fun KDashHorizontalAltDivider(
    modifier: Modifier = Modifier,
) {
    DashHorizontalDivider(
        modifier = modifier,
        thickness = 0.5.dp,
        color = colorResourceSafe(AppTheme.colors.color_border_divide_alt_skin()),
    )
}


@Composable
fun KRDashVerticalDivider(
    modifier: Modifier = Modifier,
) {
    DashVerticalDivider(
        modifier = modifier,
        thickness = 0.5.dp,
        color = colorResourceSafe(AppTheme.colors.color_border_divide_skin()),
    )
}

@Composable
fun KDashVerticalAltDivider(
    modifier: Modifier = Modifier,
) {
    DashVerticalDivider(
        modifier = modifier,
        thickness = 0.5.dp,
        color = colorResourceSafe(AppTheme.colors.color_border_divide_alt_skin()),
    )
}

@Preview(showBackground = true)
@Composable
fun DividersPreview() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResourceSafe(AppTheme.colors.color_layer_skin()))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        KHorizontalDivider()

        KHorizontalAltDivider()

        KDashHorizontalDivider()

        KDashHorizontalAltDivider()

        // The vertical dividers fill the available height, so the fixed 100.dp Row height sets how
        // tall they are drawn.
        Row(
            modifier = Modifier.fillMaxWidth().height(100.dp),
            horizontalArrangement = Arrangement.spacedBy(50.dp),
            verticalAlignment = Alignment.Top
        ) {
            KVerticalDivider()

            KVerticalAltDivider()

            KRDashVerticalDivider()

            KDashVerticalAltDivider()
        }
    }
}

/**
 * The Canvas is sized by appending fillMaxWidth and a height equal to the thickness after the
 * caller's modifier, so the canvas is exactly one stroke tall.
 */
@Composable
private fun DashHorizontalDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp,
    color: Color = colorResourceSafe(AppTheme.colors.color_border_divide_skin()),
    effect: PathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
) {
    Canvas(modifier = modifier.fillMaxWidth().height(thickness)) {
        // The line runs along the vertical centre of the canvas, so the stroke covers the canvas
        // top to bottom. For example, 0.5.dp at density 2 gives 1px, so the line is drawn at y =
        // 0.5 and spans 0 to 1.
        drawLine(
            color = color,
            start = Offset(0f, thickness.toPx() / 2),
            end = Offset(size.width, thickness.toPx() / 2),
            strokeWidth = thickness.toPx(),
            pathEffect = effect,
        )
    }
}

@Composable
private fun DashVerticalDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp,
    color: Color = colorResourceSafe(AppTheme.colors.color_border_divide_skin()),
    effect: PathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
) {
    // This mirrors the horizontal helper with the axes swapped: the canvas is one stroke wide and
    // fills the height, and the line is drawn at x = thickness / 2.
    Canvas(modifier = modifier.fillMaxHeight().width(thickness)) {
        drawLine(
            color = color,
            start = Offset(thickness.toPx() / 2,0f),
            end = Offset( thickness.toPx() / 2,size.height),
            strokeWidth = thickness.toPx(),
            pathEffect = effect,
        )
    }
}
