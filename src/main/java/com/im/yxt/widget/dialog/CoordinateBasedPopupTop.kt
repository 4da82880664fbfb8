/*
 * Shows caller content in a full-screen popup at a given pixel point, dims the background and
 * dismisses on any tap outside the content. The main composable reads the physical screen size
 * once and the bottom navigation bar inset. It then draws a scrim and opens a focusable, unclipped
 * Popup that fills the whole screen. The content's measured size is stored in two state values,
 * and its offset is computed from them so it stays inside the screen. A private demo records a
 * button's window position and opens a popup below it.
 */
package com.im.yxt.widget.dialog

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

@Composable
fun CoordinateBasedPopupTop(
    x: Int,
    y: Int,
    isVisible: Boolean,
    onDismiss: () -> Unit,
    scrimColor: Color = Color.Black,
    scrimAlpha: Float = 0.4f,
    content: @Composable () -> Unit
) {
    // When hidden, nothing below is composed, so the remembered sizes are dropped and start again
    // at 0 the next time the popup is shown.
    if (!isVisible) return

    val density = LocalDensity.current
    val context = LocalContext.current

    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    // The keyless remember reads the full display size in pixels once and keeps it across
    // recompositions.
    val (realScreenWidth, realScreenHeight) = remember {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = windowManager.currentWindowMetrics
            metrics.bounds.width() to metrics.bounds.height()
        } else {
            val realSize = Point()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getRealSize(realSize)
            realSize.x to realSize.y
        }
    }

    // The bottom navigation bar height in pixels is used only to shrink the space available below
    // the point.
    val navBarHeightPx = with(density) {
        WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding().toPx().toInt()
    }

    var popupWidth by remember { mutableStateOf(0) }
    var popupHeight by remember { mutableStateOf(0) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(scrimColor.copy(alpha = scrimAlpha))
            .clickable { onDismiss() }
    )


    // Being focusable lets back presses and outside taps reach onDismissRequest. With clipping
    // off, the popup can extend past the app window.
    Popup(
        onDismissRequest = onDismiss,
        properties = PopupProperties(
            focusable = true,
            clippingEnabled = false
        )
    ) {
        // This box is the physical screen size converted to dp, so the invisible click catcher
        // below covers the entire display.
        Box(modifier = Modifier.width(with(density) { realScreenWidth.toDp() })
            .height(with(density) { realScreenHeight.toDp() })) {

            // This box is declared before the content box, so the content is drawn on top and
            // receives its own taps first.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null, // 无波纹
                        onClick = { onDismiss() } // 点击关闭
                    )
            )

            Box(
                modifier = Modifier
                    .onGloballyPositioned {
                        // On the first pass both sizes are 0, so the position is computed as if
                        // the content were empty. Storing the measured size re-runs the offset
                        // block with real values.
                        popupWidth = it.size.width
                        popupHeight = it.size.height
                    }
                    .offset {
                        // --- 水平定位 ---
                        // 默认 x，若超出屏幕则向左平移
                        val xPos = if (x + popupWidth > realScreenWidth) {
                            (realScreenWidth - popupWidth).coerceAtLeast(0)
                        } else {
                            // Example of the shift left: screen width 1080, content width 300, x
                            // 900 gives 1200, which is over 1080, so xPos becomes 780.
                            x.coerceAtLeast(0)
                        }

                        // --- 垂直定位 ---
                        val safeViewportBottom = realScreenHeight - navBarHeightPx

                        // Example with screen height 2400 and navigation bar 120, so the safe
                        // bottom is 2280: content height 500 at y 2000 overflows and flips to
                        // 1500. Content height 2000 at y 400 also overflows, but flipping gives
                        // -1600, so the content is pinned at 280.
                        val yPos = if (y + popupHeight <= safeViewportBottom) {
                            // 默认情况：点击位置在上，内容在下
                            y.coerceAtLeast(0)
                        } else {
                            // 底部空间不足：尝试向上翻转，内容显示在点击位置上方

                            // 计算向上翻转的 Y 坐标 (底部对齐到点击位置)
                            val flippedY = y - popupHeight

                            // 如果翻转后顶部坐标在屏幕内 (>= 0)
                            if (flippedY >= 0) {
                                flippedY
                            } else {
                                // 既没下方空间，向上翻转也会顶到屏幕顶部。
                                // 采用底部极限对齐策略，优先保证底部安全区对齐。
                                (safeViewportBottom - popupHeight).coerceAtLeast(0)
                            }
                        }

                        IntOffset(xPos, yPos)
                    }
            ) {
                content()
            }

        }

    }
}

@Composable
private fun CoordinatePopupDemoTop() {
    // Stays null until the button is laid out, so no popup is composed before its anchor is known.
    var targetPosition by remember { mutableStateOf<Offset?>(null) }
    var isPopupVisible by remember { mutableStateOf(false) }

    Box(modifier = Modifier.fillMaxSize()) {
        // 触发按钮，记录其坐标
        Button(
            onClick = { isPopupVisible = true },
            modifier = Modifier
                .padding(20.dp)
                .size(150.dp)
                .onGloballyPositioned { coordinates ->
                    // 获取组件在窗口中的位置
                    targetPosition = coordinates.boundsInWindow().topLeft
                }
        ) {

        }
        // x is the button's left edge in pixels. y adds 160 pixels to the button's top, not dp.
        targetPosition?.let { pos ->
            CoordinateBasedPopup(
                x = pos.x.toInt(),
                y = (pos.y + 160).toInt(), // 按钮顶部向下 160px
                isVisible = isPopupVisible,
                onDismiss = { isPopupVisible = false }
            ) {
            }
        }
    }
}
