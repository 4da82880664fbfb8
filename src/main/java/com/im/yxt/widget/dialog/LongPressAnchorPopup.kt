/*
 * Wraps child content in a box that records the box's on-screen position on each layout pass and
 * the finger position of a long press. It then flags a popup to show. A derived state adds these
 * two offsets to get the press point in screen pixels, then shifts it so an estimated popup size
 * stays inside the display.
 */
package com.im.yxt.widget.dialog

import android.graphics.Point
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.IntOffset
import kotlin.math.max

/**
 * 长按锚定弹窗组件：以手指长按位置为锚点。
 *
 * 功能：
 * - 监听子组件的长按事件，记录手指位置与锚点在窗口中的坐标；
 * - 根据弹窗预估尺寸计算弹窗位置，并做屏幕边界校正；
 *
 * @param modifier 自定义modifier
 * @param popupContent 悬浮层具体实现，提供BoxScope与关闭回调requestDismiss
 * @param popupWidthPx 弹窗预估宽度（像素），用于边界校正
 * @param popupHeightPx 弹窗预估高度（像素），用于边界校正
 * @param child 监听长按的内容（子组件）
 */
@Composable
fun LongPressAnchorPopup(
    modifier: Modifier = Modifier,
    popupContent: @Composable BoxScope.(requestDismiss: () -> Unit) -> Unit,
    popupWidthPx: Int? = null,
    popupHeightPx: Int? = null,
    child: @Composable () -> Unit
) {
    // 使用 View 的全局定位获取“锚点位于当前窗口中的坐标”
    val view = LocalView.current
    val density = LocalDensity.current
    // Remembered without keys, so the display size first read is kept while this composable stays
    // in the composition.
    val screenWidthPx = remember { view.resources.displayMetrics.widthPixels }
    val screenHeightPx = remember { view.resources.displayMetrics.heightPixels }

    var anchorWindowOffset by remember { mutableStateOf(Point(0, 0)) }
    var pressLocalOffset by remember { mutableStateOf(Offset.Zero) }
    var showPopup by remember { mutableStateOf(false) }

    // 计算目标popup位置（边界适配）
    val popupIntOffsetTarget by derivedStateOf {
        // Offsets are truncated, for example anchor (100, 200) plus press (30.7, 10.2) gives (130,
        // 210).
        val startX = anchorWindowOffset.x + pressLocalOffset.x.toInt()
        val startY = anchorWindowOffset.y + pressLocalOffset.y.toInt()
        val margin = 8

        var x = startX
        var y = startY

        // For example, screen width 1080, w 400 and x 900 overflow because 1300 > 1080, so x
        // becomes 1080 - 400 - 8 = 672; a popup wider than the screen clamps to 0.
        popupWidthPx?.let { w ->
            if (x + w > screenWidthPx) x = max(0, screenWidthPx - w - margin)
        }
        popupHeightPx?.let { h ->
            if (y + h > screenHeightPx) y = max(0, screenHeightPx - h - margin)
        }

        // A negative start only comes from a negative anchor, as when the box sits partly off
        // screen; it is moved to the 8 px margin.
        if (x < 0) x = margin
        if (y < 0) y = margin
        IntOffset(x, y)
    }

    Box(
        modifier = modifier
            .onGloballyPositioned { coords ->
                // 使用绝对坐标
                val windowLoc = IntArray(2)
                // The view's screen location plus the box's position within the Compose root gives
                // the box's top-left corner in screen pixels.
                view.getLocationOnScreen(windowLoc)
                val posIn = coords.positionInRoot() // 相对于 Window 根
                anchorWindowOffset = Point((windowLoc[0] + posIn.x).toInt(), (windowLoc[1] + posIn.y).toInt())
            }
            .pointerInput(Unit) {
                // The long-press offset is local to this box, so it is stored separately from the
                // anchor and added later.
                detectTapGestures(
                    onLongPress = {
                        pressLocalOffset = it
                        showPopup = true
                    },
                    onTap = { }
                )
            }
    ) {
        child()

        if (showPopup) {
        }
    }
}
