/*
 * Draws a full-width bar in three rounded layers: the background, then the buffered span, then the
 * progress span, each painted over the one before. Both inputs are clamped to 0..1 and animated,
 * so the drawn widths ease toward new values rather than jumping to them. A tap handler is
 * attached only when onSeek is given, and it reports where the bar was tapped as a fraction of its
 * width.
 */
package com.im.yxt.widget

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 横向圆角进度条(支持已缓冲 + 已进度)
 * @param progress 进度
 * @param buffer 已缓冲
 * @param modifier
 * @param height 高度
 * @param backgroundColor 剩余背景色
 * @param bufferColor 已缓冲色
 * @param progressColor 进度色
 * @param cornerRadiusDp 圆角大小
 * @param onSeek 点击 seek 回调 (0..1)
 */
@Composable
fun HorizontalProgressRounded(
    progress: Float,
    buffer: Float = 0f,
    modifier: Modifier = Modifier,
    height: Dp = 8.dp,
    backgroundColor: Color = Color(0xFFE0E0E0),
    bufferColor: Color = Color(0xFFBDBDBD),
    progressColor: Color = Color(0xFF3B82F6),
    cornerRadiusDp: Dp = 8.dp,
    onSeek: ((Float) -> Unit)? = null) {
    // Out-of-range input is pinned, so 1.5 draws a full bar and -0.2 draws nothing.
    val clampedProgress = progress.coerceIn(0f, 1f)
    val clampedBuffer = buffer.coerceIn(0f, 1f)
    /*动画*/
    val animatedProgress by animateFloatAsState(clampedProgress)
    val animatedBuffer by animateFloatAsState(clampedBuffer)

    val baseModifier = modifier
        .fillMaxWidth()
        .height(height)
        .then(
            if (onSeek != null) {
                // Keyed on onSeek, so the detector restarts whenever a new callback is passed.
                Modifier.pointerInput(onSeek) {
                    detectTapGestures { posX ->
                        val width = size.width
                        // Skips the callback while the width is zero, which would make the
                        // division below invalid.
                        if (width > 0) {
                            // For example, a tap at x = 150 on a 300 px bar reports 0.5.
                            onSeek((posX.x / width).coerceIn(0f, 1f))
                        }
                    }
                }
            } else Modifier
        )

    Canvas(modifier = baseModifier) {
        val w = size.width
        val h = size.height
        // Caps the radius at half the height so the ends are at most semicircles, e.g. 8 dp at
        // density 2 is 16 px, cut to 4 px on an 8 px bar.
        val r = cornerRadiusDp.toPx().coerceAtMost(h / 2f)

        // 背景
        drawRoundRect(
            color = backgroundColor,
            topLeft = Offset.Zero,
            size = size,
            cornerRadius = androidx.compose.ui.geometry.CornerRadius(r, r)
        )

        // Buffer
        val bufferWidth = animatedBuffer * w
        // A zero width skips the clip and draw entirely.
        if (bufferWidth > 0f) {
            clipRect(left = 0f, top = 0f, right = bufferWidth, bottom = h, clipOp = ClipOp.Intersect) {
                drawRoundRect(
                    color = bufferColor,
                    topLeft = Offset.Zero,
                    size = Size(bufferWidth, h),
                    cornerRadius = androidx.compose.ui.geometry.CornerRadius(r, r)
                )
            }
        }

        // Progress
        val progressWidth = animatedProgress * w
        // Progress is drawn after the buffer, so it covers the buffer wherever they overlap, and a
        // buffer shorter than the progress is not visible.
        if (progressWidth > 0f) {
            clipRect(left = 0f, top = 0f, right = progressWidth, bottom = h, clipOp = ClipOp.Intersect) {
                drawRoundRect(
                    color = progressColor,
                    topLeft = Offset.Zero,
                    size = Size(progressWidth, h),
                    cornerRadius = androidx.compose.ui.geometry.CornerRadius(r, r)
                )
            }
        }
    }
}
