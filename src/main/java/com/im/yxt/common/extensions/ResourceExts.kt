/*
 * Compose helpers that turn Android resource ids into colors, fonts, painters, strings and
 * dimensions, giving transparent, default or 1x1 placeholders when an id is zero or negative.
 * Colors from Int ids and Long values go through process-wide hash maps, so repeat lookups skip
 * resolution. drawablePainter decodes bitmaps itself and wraps 9-patch images in a painter that
 * stretches them to the draw size. The Int extension forms at the end delegate to the same
 * top-level functions.
 */
package com.im.yxt.common.extensions

import android.graphics.BitmapFactory
import android.graphics.drawable.NinePatchDrawable
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp

/**
 * Filled by Color(Int) and never emptied here, so the first color resolved for an id is what later
 * calls return.
 */
val cacheColor = HashMap<Int, Color>()
val cacheColorLong = HashMap<Long, Color>()

/**
 * 安全地加载 Painter 资源，id 无效/为0时返回透明占位图
 */
@Composable
fun painterResourceSafe(id: Int): Painter {
    return if (id <= 0) {
        // remember keeps one empty 1x1 bitmap painter across recompositions instead of allocating
        // one each time.
        remember { BitmapPainter(ImageBitmap(1, 1)) }
    } else {
        painterResource(id = id)
    }
}

/**
 * 安全地加载 Color 资源，id 无效/为0时返回透明色
 */
@Composable
fun colorResourceSafe(id: Int): Color {
    return if (id <= 0) androidx.compose.ui.graphics.Color.Transparent else colorResource(id = id)
}

@Composable
fun getFontSafe(id: Int): android.graphics.Typeface {
    return if (id <= 0) {
        android.graphics.Typeface.DEFAULT
    } else {
        LocalContext.current.resources.getFont(id)
    }
}

@Composable
fun colorResourceSafeAnim(id: Int, duration: Int = 300): State<Color> {
    // A changed resolved color, such as the id moving from one color resource to another, restarts
    // a fade lasting duration milliseconds (300 by default).
    return animateColorAsState(
        targetValue = colorResourceSafe(id),
        animationSpec = tween(durationMillis = duration), label = ""
    )
}

@Composable
fun ColorAnim(id: Int): State<Color> {
    return colorResourceSafeAnim(id)
}

@Composable
fun Color(id: Int): Color {
    // On a miss the color is resolved and stored; ids of zero or below resolve to Transparent, and
    // that result is cached too.
    if (cacheColor.containsKey(id)) return cacheColor[id]!!
    val col = colorResourceSafe(id)
    cacheColor[id] = col
    return col
}

@Composable
fun Color(id: Long): Color {
    if (cacheColorLong.containsKey(id)) return cacheColorLong[id]!!
    // Compose reads the Long as 0xAARRGGBB, so 0xFF0000FF gives opaque blue.
    val col = androidx.compose.ui.graphics.Color(id)
    cacheColorLong[id] = col
    return col
}

@Composable
fun Font(id: Int): android.graphics.Typeface {
    return getFontSafe(id)
}

@Composable
fun Painter(id: Int): Painter {
    return painterResourceSafe(id)
}

/**
 * 通过 BitmapFactory 直接加载 drawable 资源，对 9-patch 正确处理。
 * id 无效或处于 inspection mode（预览）时返回占位图。
 */
@Composable
fun drawablePainter(id: Int): Painter {
    // Under preview (LocalInspectionMode true), or for ids of zero or below, decoding is skipped
    // and the placeholder is returned.
    val isInspection = id <= 0 || LocalInspectionMode.current
    if (isInspection) {
        return remember { BitmapPainter(ImageBitmap(1, 1)) }
    }

    // 在非 inspection 模式下使用常规加载方式
    val context = LocalContext.current
    // Keyed on id alone, so only a new id triggers a fresh decode.
    return remember(id) {
        try {
            val bitmap = BitmapFactory.decodeResource(context.resources, id)
            // BitmapFactory returns null for resources it cannot decode as a bitmap, such as
            // vector XML drawables.
            if (bitmap == null) {
                BitmapPainter(ImageBitmap(1, 1))
            } else if (bitmap.ninePatchChunk != null) {
                val ninePatchDrawable = NinePatchDrawable(
                    context.resources,
                    bitmap,
                    bitmap.ninePatchChunk,
                    null,
                    null
                )
                createNinePatchPainter(
                    ninePatchDrawable,
                    bitmap.width,
                    bitmap.height,
                )
            } else {
                BitmapPainter(bitmap.asImageBitmap())
            }
        } catch (e: Exception) {
            BitmapPainter(ImageBitmap(1, 1))
        }
    }
}

private fun createNinePatchPainter(
    ninePatchDrawable: NinePatchDrawable,
    width: Int,
    height: Int,
): Painter {
    return object : Painter() {
        /**
         * Reports the bitmap's pixel size, so unconstrained layouts use the image's own
         * dimensions.
         */
        override val intrinsicSize: Size
            get() = Size(width.toFloat(), height.toFloat())

        override fun DrawScope.onDraw() {
            val canvas = drawContext.canvas
            // Bounds are reset on every draw to the current size, truncated to Int. A 40x40 image
            // drawn in a 200.7x80 area gets bounds 0,0,200,80.
            ninePatchDrawable.setBounds(0, 0, size.width.toInt(), size.height.toInt())
            ninePatchDrawable.draw(canvas.nativeCanvas)
        }
    }
}

/**
 * 安全地加载 String 资源，id 无效时返回空字符串
 */
@Composable
fun stringResourceSafe(id: Int): String {
    // Returns an empty string for ids of zero or below.
    return if (id <= 0) "" else stringResource(id = id)
}

@Composable
fun AnimatedImage(painter: Painter, contentDescription: String?, alpha: Float) {
    // Opacity comes from alpha through Modifier.alpha, from 0f hidden to 1f opaque.
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = Modifier.alpha(alpha),
    )
}

@Composable
fun Dimen(id: Int): Dp {
    // Unlike the color and painter helpers, this passes the id straight to dimensionResource.
    return dimensionResource(id = id)
}

// 资源 id 的扩展写法，如 AppTheme.colors.xxx().Color()
@JvmName("colorOf")
@Composable
fun Int.Color(): Color = com.im.yxt.common.extensions.Color(this)

/**
 * Each JvmName gives the extension a JVM name distinct from the top-level function it wraps, since
 * both would otherwise compile to the same static signature.
 */
@JvmName("colorAnimOf")
@Composable
fun Int.ColorAnim(): State<Color> = ColorAnim(this)

@JvmName("colorResourceSafeOf")
@Composable
fun Int.colorResourceSafe(): Color = colorResourceSafe(this)

@JvmName("painterOf")
@Composable
fun Int.Painter(): Painter = Painter(this)

@JvmName("painterResourceSafeOf")
@Composable
fun Int.painterResourceSafe(): Painter = painterResourceSafe(this)

@JvmName("drawablePainterOf")
@Composable
fun Int.drawablePainter(): Painter = drawablePainter(this)
