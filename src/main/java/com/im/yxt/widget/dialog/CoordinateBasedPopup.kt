/*
 * Shows caller-supplied content in a popup window at a given pixel point, over a dimmed scrim, and
 * keeps it on screen. The scrim Box is composed in the caller's layout, while the content sits in
 * a separate Popup window. A click on either, a back press or the popup's dismiss request each
 * call onDismiss, and the caller hides the popup by passing isVisible = false. Placement takes two
 * passes: the content's measured size is stored in state after layout, then the offset lambda
 * reads it to clamp x and y.
 */
package com.im.yxt.widget.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

/**
 * 基于坐标的弹出框组件
 * 可在指定(x,y)位置弹出，并带有透明度遮罩层
 *
 * @param x 弹出内容左上角的X坐标(pixel)
 * @param y 弹出内容左上角的y坐标(pixel)
 * @param isVisible 是否显示弹窗
 * @param onDismiss 关闭弹窗回调
 * @param scrimColor 遮罩层颜色，默认为黑色
 * @param scrimAlpha 遮罩层透明度，0-1之间，默认0.4
 * @param content 弹出内容
 */
@Composable
fun CoordinateBasedPopup(
    x: Int,
    y: Int,
    isVisible: Boolean,
    onDismiss: () -> Unit,
    scrimColor: Color = Color.Black,
    scrimAlpha: Float = 0.4f,
    content: @Composable () -> Unit
) {
    // Returning before any remember call drops the stored content size while hidden, so it starts
    // again at zero on the next show.
    if (!isVisible) return

    val density = LocalDensity.current
    val context = LocalContext.current

    // 获取屏幕尺寸
    val screenWidthPx = context.resources.displayMetrics.widthPixels
    // The full display size in pixels is taken as the bounds that x and y are clamped to.
    val screenHeightPx = context.resources.displayMetrics.heightPixels
    // This is the space reserved below the content: 1.2 times the navigation bar bottom inset, in
    // pixels. For a 48dp inset at density 3 that is 57.6dp, or 172.8px, truncated to 172.
    val statusBarHeightPx = with(density) { (1.2f * WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()).toPx().toInt() }
    // 16dp in whole pixels, which is 48 at density 3.
    val margin = with(density) { 16.dp.toPx().toInt() } // 边距
    val safeInsetRightPx = with(density) {
        // 确保最小边距
        margin.coerceAtLeast(0)
    }


    // 用于测量弹出内容尺寸的状态
    var contentWidth by remember { mutableStateOf(0) }
    // Both sizes start at 0, so the first placement treats the content as an empty box. Once
    // onGloballyPositioned writes the real size, the offset lambda runs again with it.
    var contentHeight by remember { mutableStateOf(0) }

    // 遮罩层点击事件处理
    val scrimInteractionSource = remember { MutableInteractionSource() }
    // Covers the parent's bounds with scrimColor at scrimAlpha; the null indication means a tap
    // draws no ripple.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(scrimColor.copy(alpha = scrimAlpha))
            .clickable(
                interactionSource = scrimInteractionSource,
                indication = null // 移除点击波纹效果
            ) {
                onDismiss() // 点击遮罩层关闭弹窗
            }
    )

    // 弹窗内容处理（确保点击内容区域不会触发遮罩层点击）
    Popup(
        onDismissRequest = onDismiss,
        properties = PopupProperties(
            focusable = true,          // 允许获取焦点
            dismissOnBackPress = true, // 返回键关闭
            clippingEnabled = true     // 裁剪超出屏幕的内容
        )
    ) {
        // Remembered inside the Popup content, so it lives as long as the popup window does.
        val popupInteractionSource = remember { MutableInteractionSource() }
        // Fills the popup window, so any tap inside the popup that the content does not consume
        // reaches this handler and dismisses.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = popupInteractionSource,
                    indication = null
                ) {
                    onDismiss() // 点击内容区域也关闭弹窗
                }
        ) {
            // 计算并应用位置偏移量
            Box(
                modifier = Modifier
                    .onGloballyPositioned { coordinates ->
                        // 获取内容尺寸
                        contentWidth = coordinates.size.width
                        // Writing these state values invalidates placement, which re-runs the
                        // offset block below with the measured size.
                        contentHeight = coordinates.size.height
                    }
                    .offset {
                        // 计算x轴最大允许偏移量(确保不超出屏幕右侧)
                        val maxX = (screenWidthPx - contentWidth - safeInsetRightPx).coerceAtLeast(0)

                        // 计算调整后的x
                        val adjustedX = when {
                            // A negative x snaps to the margin, not to 0: with a 48px margin, x =
                            // -10 gives 48.
                            x < 0 -> safeInsetRightPx         // x小于0时直接使用边距作为x
                            // maxX keeps margin pixels free on the right. With a 1080px screen,
                            // 300px content and a 48px margin, maxX = 732, so x = 500 stays and x
                            // = 900 becomes 732.
                            x <= maxX -> x                    // x在有效范围内直接使用
                            else -> maxX                      // x超出最大值时使用最大值
                        }


                        // 计算y轴位置(优先向下显示)
                        val adjustedY = when {
                            // 如果向下显示不会超出屏幕，直接使用原始y值
                            y + contentHeight <= screenHeightPx - statusBarHeightPx -> y.coerceAtLeast(0)

                            // 如果向下显示会超出屏幕，尝试向上显示
                            y - contentHeight >= 0 -> y - contentHeight

                            // 如果向上显示也会超出屏幕，则贴着底部显示
                            else -> (screenHeightPx - statusBarHeightPx - contentHeight).coerceAtLeast(0)
                        }

                        // y takes the first case that fits: below y if y plus the height stays
                        // within the screen height minus the reserve, with a negative y raised to
                        // 0. Failing that, the content ends at y, above it. Failing both, it is
                        // pinned to the bottom limit. With 2400px height, a 172px reserve and
                        // 400px content, y = 300 stays 300 and y = 2000 becomes 1600.
                        IntOffset(adjustedX, adjustedY)
                    }
            ) {
                // 弹出内容
                content()
            }

        }
    }
}


/**
 * Demo screen with a button whose window top-left is recorded on each layout, and a popup that
 * opens when the button is clicked.
 */
@Composable
fun CoordinatePopupDemo() {

    // 存储点击按钮的坐标
    var targetPosition by remember { mutableStateOf<Offset?>(null) }
    // 控制弹窗显示
    var isPopupVisible by remember { mutableStateOf(false) }

    // The popup is composed only after the button has been positioned, because targetPosition
    // stays null until then. Its y adds 160 pixels, not dp, to the button's top.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // 触发按钮
        Button(
            onClick = {
                isPopupVisible = true
            },
            modifier = Modifier
                .padding(20.dp)
                .size(150.dp)
                // 记录按钮位置
                .onGloballyPositioned { coordinates ->
                    targetPosition = coordinates.boundsInWindow()
                        .topLeft
                }
        ) {
            Text("测试")
        }

        // 坐标弹窗
        targetPosition?.let { position ->
            CoordinateBasedPopup(
                x = position.x.toInt(),
                y = (position.y + 160).toInt(),
                isVisible = isPopupVisible,
                onDismiss = {
                    isPopupVisible = false
                },
                content = {
                    Surface(
                        modifier = Modifier,
                        shape = RoundedCornerShape(8.dp),
                        shadowElevation = 0.dp,
                        color = Color.Transparent
                    ) {
                        // The content is a 5 by 5 grid of 10dp cells, so a 50dp square. The
                        // transparent Surface with no elevation draws no background of its own.
                        Column(
                            modifier = Modifier
                        ) {
                            repeat(5) {
                                Row {
                                    repeat(5) {
                                        // Each cell is a faint red 10dp square with a solid 5dp
                                        // red square in its top end corner.
                                        Box(
                                            modifier = Modifier.size(10.dp).background(Color.Red.copy(
                                                alpha = 0.3f
                                            )),
                                            contentAlignment = Alignment.TopEnd
                                        ){
                                            Box(modifier = Modifier
                                                .size(5.dp)
                                                .background(Color.Red))
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            )
        }
    }
}
