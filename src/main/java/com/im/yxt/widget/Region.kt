/*
 * Composable container wrappers that give screen content a shared frame of theme colour, shape,
 * padding, border or shadow. KSingleItemRegion and KMultiItemsRegion only fill in arguments for
 * KRounderCornerRegion. The other rounded regions follow one pattern: a Surface shaped by
 * rcType.getRoundedCornerShape(rcType, radius) holds a padded Box, and the caller's content goes
 * in that Box. The landscape helpers read AppTheme.isDark() on each composition and pick
 * elevation, gradient, shadow and container colour from it, so they recompose when that state
 * changes.
 */
package com.im.yxt.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.im.yxt.common.extensions.Color as ResourceColor
import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.compose.AppTheme

/**
 * 1. KSingleItemRegion
 *    - @(className) Region.kt 多区域分割容器
 *    - @description 使用 KRounderCornerRegion 的默认圆角、背景色与间距
 *
 * 2. KMultiItemsRegion
 *    - @(className) Region.kt color_layer_primary10_skin 背景色
 *    - @description 使用 color_layer_primary10_skin 作为背景的圆角容器
 *
 * 3. KRectangleItemRegion
 *    - @(className) Region.kt 可定义 padding 间距，可定义容器背景色
 *    - @description 可定义 padding 间距，可自定义容器背景色
 *
 * 4. KRounderCornerRegion
 *    - @(className) Region.kt 可以定义指定方向的圆角
 *    - @description 可以定义指定方向的圆角
 *
 * 5. KRounderCornerShadowRegion
 *    - @(className) Region.kt 拥有阴影的容器
 *    - @description  拥有阴影的容器，应用了 Surface 凸起属性
 *
 * 6. KRRounderCornerBorderRegion
 *    - @(className) Region.kt 边框容器
 *    - @description 边框容器，应用边框 border: BorderStroke 参数
 *
 * 7. KLandLeftRegion
 *    - @(className) Region.kt 横屏左侧容器
 *    - @description 适应 Landscape(横屏)模式，使用 ElevatedCard，深色模式下使用渐变背景
 *
 * */
@Composable
fun KSingleItemRegion(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // Takes every default of KRounderCornerRegion: 12dp radius on all corners, color_layer_skin
    // background and 12dp padding, so only size and placement come from the caller.
    KRounderCornerRegion(
        modifier = modifier
    ) {
        content()
    }
}

@Composable
fun KMultiItemsRegion(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // Differs from KSingleItemRegion only in its background, color_layer_primary10_skin. Radius,
    // padding and corner type keep the KRounderCornerRegion defaults.
    KRounderCornerRegion(
        modifier = modifier,
        background = AppTheme.colors.color_layer_primary10_skin().colorResourceSafe()
    ) {
        content()
    }
}

@Composable
fun KRectangleItemRegion(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(14.dp, 12.dp),
    color: Color = Color.Transparent,
    content: @Composable () -> Unit,
) {
    // fillMaxSize comes after the caller's modifier, so it fills whatever that modifier leaves.
    // For example, height(54.dp) before it gives a region 54dp tall across the full width.
    Surface(
        modifier = modifier.fillMaxSize(),
        color = color
    ) {
        // The padding sits inside the coloured Surface, so the colour reaches the edges and only
        // the content is inset. The default PaddingValues(14.dp, 12.dp) means 14dp on the left and
        // right and 12dp on the top and bottom.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            content.invoke()
        }
    }
}

/**
 * The base rounded region. With no fill modifier it wraps its content, so its size comes from the
 * caller's modifier or from the content plus padding.
 */
@Composable
fun KRounderCornerRegion(
    modifier: Modifier = Modifier,
    radius: Dp = 12.dp,
    background: Color = AppTheme.colors.color_layer_skin().colorResourceSafe(),
    paddingValues: PaddingValues = PaddingValues(12.dp),
    rcType: KRoundCornerType = KRoundCornerType.ALL,
    content: @Composable () -> Unit,
) {
    // Surface clips to the shape it is given, so both the background and the content follow the
    // corners that rcType selects.
    Surface(
        modifier = modifier,
        shape = rcType.getRoundedCornerShape(rcType, radius),
        color = background
    ) {
        Box(
            modifier = Modifier.padding(paddingValues)
        ) {
            content.invoke()
        }
    }
}

/**
 * Same parameters as KRounderCornerRegion, plus a shadow colour and two elevations passed straight
 * to the Surface.
 */
@Composable
fun KRounderCornerShadowRegion(
    modifier: Modifier = Modifier,
    radius: Dp = 12.dp,
    background: Color = AppTheme.colors.color_layer_skin().colorResourceSafe(),
    shadowColor: Color = AppTheme.colors.color_layer_secondary500_skin().colorResourceSafe(),
    shadowElevation: Dp = 4.dp,
    tonalElevation: Dp = 4.dp,
    paddingValues: PaddingValues = PaddingValues(12.dp),
    rcType: KRoundCornerType = KRoundCornerType.ALL,
    content: @Composable () -> Unit,
) {
    // The Surface is filled with shadowColor, and the inner Box paints background over the same
    // shape. Both shapes are built from the same rcType and radius, so the two layers line up.
    Surface(
        modifier = modifier.fillMaxSize(),
        shape = rcType.getRoundedCornerShape(rcType, radius),
        color = shadowColor,
        shadowElevation = shadowElevation,
        tonalElevation = tonalElevation
    ) {
        // background comes before padding, so it also covers the padded margin. Content is then
        // inset by paddingValues inside it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = background, shape = rcType.getRoundedCornerShape(rcType, radius))
                .padding(paddingValues)
        ) {
            content.invoke()
        }
    }
}

/**
 * Bordered version of the rounded region. The border width is fixed and only its colour can be
 * changed.
 */
@Composable
fun KRRounderCornerBorderRegion(
    modifier: Modifier = Modifier,
    borderColor: Color = AppTheme.colors.color_border_divide_skin().colorResourceSafe(),
    radius: Dp = 12.dp,
    background: Color = AppTheme.colors.color_layer_skin().colorResourceSafe(),
    paddingValues: PaddingValues = PaddingValues(12.dp),
    rcType: KRoundCornerType = KRoundCornerType.ALL,
    content: @Composable () -> Unit,
) {
    // The width is fixed at 1dp; the stroke is built from borderColor on each composition.
    val stroke = BorderStroke(1.dp, borderColor)
    // Surface draws the stroke along the shape's outline, and the padded Box keeps the content
    // inside it.
    Surface(
        modifier = modifier.fillMaxSize(),
        shape = rcType.getRoundedCornerShape(rcType, radius),
        color = background,
        border = stroke
    ) {
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            content.invoke()
        }
    }
}

/**
 * Design-time preview that shows five of the regions stacked, each with a fixed height.
 */
@Composable
@Preview(name = "KRegionsPreview")
fun KRegionsPreview() {
    // spacedBy(12.dp) puts exactly 12dp between regions and none before the first or after the
    // last.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppTheme.colors.color_background_secondary100().colorResourceSafe())
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // 1. KSingleItemRegion
        KSingleItemRegion(
            modifier = Modifier
                .fillMaxWidth()
                .height(54.dp)
        ) {
            Text(
                text = "TEXT_1",
                style = TextStyle.Default
            )
        }
        // 2.KMultiItemsRegion
        KMultiItemsRegion(
            modifier = Modifier
                .fillMaxWidth()
                .height(176.dp)
        ) {
            Text(
                text = "TEXT_2",
                style = TextStyle.Default
            )
        }
        // 3.KRounderCornerRegion
        KRounderCornerRegion(
            modifier = Modifier
                .fillMaxWidth()
                .height(176.dp),
            rcType = KRoundCornerType.RIGHT
        ) {
            Text(
                text = "TEXT_3",
                style = TextStyle.Default
            )
        }
        // 4.KRounderCornerShadowRegion
        KRounderCornerShadowRegion(
            modifier = Modifier
                .fillMaxWidth()
                .height(176.dp)
        ) {
            Text(
                text = "TEXT_4",
                style = TextStyle.Default
            )
        }
        // 5.KRRounderCornerBorderRegion
        KRRounderCornerBorderRegion(
            modifier = Modifier
                .fillMaxWidth()
                .height(176.dp),
            borderColor = Color.Black
        ) {
            Text(
                text = "TEXT_5",
                style = TextStyle.Default
            )
        }
    }
}

// OS: Land
@Composable
fun KLandLeftRegion(
    with: Dp,
    content: @Composable ColumnScope.() -> Unit
) {
    // In dark mode the card has no elevation; in light mode it uses 6dp.
    val elevated = CardDefaults.cardElevation(
        defaultElevation = if (AppTheme.isDark().value) 0.dp else 6.dp
    )
    // Zero radius gives square corners while keeping a RoundedCornerShape type.
    val shape = RoundedCornerShape(0.dp)
    // Only dark mode gets the horizontal gradient. Light mode adds an empty Modifier, so the
    // modifier chain below is the same in both modes.
    val backgroundModifier = if (AppTheme.isDark().value) {
        Modifier.background(
            brush = Brush.horizontalGradient(
                colors = listOf(
                    Color(0xFFFFFF),
                    Color(0x0FFFFFFF)
                )
            )
        )
    } else {
        Modifier
    }
    // The container is transparent in dark mode, so the gradient added through then shows through
    // the card. contentColor comes from the surrounding LocalContentColor, not from the card's own
    // default.
    ElevatedCard(
        modifier = Modifier
            .width(with)
            .fillMaxHeight()
            .then(backgroundModifier),
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = if (AppTheme.isDark().value) {
                Color.Transparent
            } else {
                ResourceColor(AppTheme.colors.color_layer_skin())
            },
            contentColor = LocalContentColor.current,
        ),
        elevation = elevated,
        content = content
    )
}

/**
 * Takes up a column of width `with` at full available height and draws nothing in it.
 */
@Composable
fun KLandLeftRegionY7(
    with: Dp,
    content: @Composable ColumnScope.() -> Unit
) {
    // content is not rendered here
    Box(modifier = Modifier.fillMaxHeight().width(with)) {

    }
}

@Preview(name = "KLandLeftRegionY7Preview")
@Composable
fun KLandLeftRegionY7Preview() {
    // Previews the empty column at a width of 474dp.
    KLandLeftRegionY7(with = 474.dp) {

    }
}

/**
 * Same theme logic as KLandLeftRegion, but the required modifier sets size and placement instead
 * of a fixed width and full height.
 */
@Composable
fun KLandLeftFillRegion(
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // Dark mode uses 0dp elevation and light mode 6dp, as in KLandLeftRegion.
    val elevated = CardDefaults.cardElevation(
        defaultElevation = if (AppTheme.isDark().value) 0.dp else 6.dp
    )
    val shape = RoundedCornerShape(0.dp)
    val backgroundModifier = if (AppTheme.isDark().value) {
        Modifier.background(
            brush = Brush.horizontalGradient(
                colors = listOf(
                    Color(0xFFFFFF),
                    Color(0x0FFFFFFF)
                )
            )
        )
    } else {
        Modifier
    }
    // The gradient is appended after the caller's modifier, so it draws within the size that
    // modifier sets.
    ElevatedCard(
        modifier = modifier
            .then(backgroundModifier),
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = if (AppTheme.isDark().value) {
                Color.Transparent
            } else {
                ResourceColor(AppTheme.colors.color_layer_skin())
            },
            contentColor = LocalContentColor.current,
        ),
        elevation = elevated,
        content = content
    )
}

@Composable
fun KLandTopNavigationRegion(
    height: Dp,
    content: @Composable () -> Unit
) {
    // Dark mode gets an empty Modifier and no shadow; only light mode builds the shadow below.
    val shadowModifier = if (AppTheme.isDark().value) {
        Modifier
    } else {
        val shadowColor = if (AppTheme.isDark().value) {
            Color.Black
        } else {
            Color(0xFFE7E7E7)
        }
        // The shadow is rectangular with a 20dp elevation and clips what follows to that
        // rectangle. Only ambientColor is set; the spot colour keeps its default.
        Modifier.shadow(
            elevation = 20.dp,
            shape = RectangleShape,
            clip = true,
            ambientColor = shadowColor,
        )
    }
    // The shadow is added before the background, so it is drawn beneath the color_layer_skin fill.
    // The bar spans the full width at the given height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .then(shadowModifier)
            .background(color = ResourceColor(AppTheme.colors.color_layer_skin()))
    ) {
        content.invoke()
    }
}
