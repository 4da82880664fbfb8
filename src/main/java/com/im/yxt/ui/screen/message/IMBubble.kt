/*
 * Renders chat message bubbles and turns taps on a message into callbacks, in Jetpack Compose.
 * Bubble picks the right-hand themed bubble when the sender id equals the current user id, and the
 * left-hand white bubble otherwise. Each bubble draws a small triangular pointer on a Canvas
 * beside a rounded, bordered Column that shows the caller's content with text selection disabled.
 * calculateBubbleMaxWidth computes a width limit from the root view width.
 * rememberMessageClickableModifier reports debounced taps, and long presses converted to window
 * coordinates.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.compose.AppTheme

/**
 * 返回聊天页可用的最大气泡宽度（单位：dp）
 */
@Composable
private fun calculateBubbleMaxWidth(): Dp {
    val config = LocalConfiguration.current
    val density = LocalDensity.current
    val rootView = LocalView.current
    // The root view width is in pixels, so it is converted to dp with the current density before
    // any dp arithmetic.
    val viewWidthDp = with(density) { rootView.width.toDp() }
    // 视图宽度为 0 时回退到系统屏宽
    val screenWidthDp = config.screenWidthDp.dp
    val rootWidthDp = if (viewWidthDp > 0.dp) viewWidthDp else screenWidthDp
    val contentHorizontalPadding = 12.dp
    val avatarSize = 42.dp
    val bubbleLeft = 4.dp
    val bubbleRight = 12.dp
    // Subtracts the fixed chat row insets from the root width; for example, 360dp gives 360 - 12 -
    // 42 - 4 - 12 = 290dp.
    val maxBubbleWidth = rootWidthDp - contentHorizontalPadding - avatarSize - bubbleLeft - bubbleRight
    return maxBubbleWidth
}

@Composable
fun Bubble(
    maxBubbleWidth: Dp,
    item: MessageBean,
    myUserId: Long,
    content: @Composable (MessageBean) -> Unit
) {
    // Only an exact id match counts as sent by the current user; every other sender id is drawn on
    // the left.
    if (item.senderId == myUserId) {
        BubbleRight(maxBubbleWidth, item, content)
    } else {
        BubbleLeft(maxBubbleWidth, item, content)
    }
}

/**
 * 左侧气泡（接收消息）
 */
@Composable
private fun BubbleLeft(
    maxBubbleWidth: Dp,
    item: MessageBean,
    content: @Composable (MessageBean) -> Unit
) {
    // The max width limits the whole Box, including the 7dp pointer gap, so the visible bubble
    // body is up to 7dp narrower than maxBubbleWidth.
    Box(modifier = Modifier.widthIn(min = 20.dp, max = maxBubbleWidth)) {
        // 左侧小尖角
        Canvas(
            modifier = Modifier
                .padding(top = 10.dp)
                .size(8.dp, 10.dp)
                .align(Alignment.TopStart)
        ) {
            val path = Path().apply {
                // The triangle's tip sits at the left middle and its base runs along the right
                // edge. The Column starts 7dp in, so the 8dp-wide pointer overlaps it by 1dp, and
                // the Column, drawn after the Canvas, covers that strip.
                moveTo(size.width, 0f)
                lineTo(0f, size.height / 2f)
                lineTo(size.width, size.height)
                close()
            }
            drawPath(path, Color.White)
        }

        // Modifier order matters: clip comes before background so the fill is rounded, and the
        // inner 8dp padding comes after the border so the content sits inside it.
        Column(
            modifier = Modifier
                .padding(start = 7.dp)
                .heightIn(min = 37.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(Color.White) // 接收消息：白底
                .border(
                    0.5.dp,
                    com.im.yxt.common.extensions.Color(AppTheme.colors.color_layer_skin())
                        .copy(alpha = 0.35f),
                    RoundedCornerShape(4.dp)
                )
                .padding(horizontal = 8.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            DisableSelection {
                content(item)
            }
        }
    }
}

/**
 * 右侧气泡（发送消息）
 */
@Composable
private fun BubbleRight(
    maxBubbleWidth: Dp,
    item: MessageBean,
    content: @Composable (MessageBean) -> Unit
) {
    // The bubble fill takes the theme's primary text colour. The pointer is painted with the same
    // value, so the two shapes read as one.
    val bubbleColor = com.im.yxt.common.extensions.Color(AppTheme.colors.color_text_primary())
    val borderColor = com.im.yxt.common.extensions.Color(AppTheme.colors.color_border_primary())
        .copy(alpha = 0.25f)
    Box(modifier = Modifier.widthIn(min = 20.dp, max = maxBubbleWidth)) {
        // 右侧小尖角
        Canvas(
            modifier = Modifier
                .padding(top = 10.dp)
                .size(8.dp, 10.dp)
                .align(Alignment.TopEnd)
        ) {
            val path = Path().apply {
                // Mirrors the left pointer: the base lies on the left edge and the tip points
                // right, away from the body.
                moveTo(0f, 0f)
                lineTo(size.width, size.height / 2f)
                lineTo(0f, size.height)
                close()
            }
            drawPath(path, bubbleColor)
        }

        // Unlike the left bubble, which aligns content to the top-start, the sent bubble centres
        // its content on both axes.
        Column(
            modifier = Modifier
                .padding(end = 7.dp)
                .heightIn(min = 37.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(bubbleColor) // 发送消息
                .border(0.5.dp, borderColor, RoundedCornerShape(4.dp))
                .padding(horizontal = 8.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            DisableSelection {
                content(item)
            }
        }
    }
}

/**
 * 消息点击/长按/防抖
 */
@Composable
fun rememberMessageClickableModifier(
    onClick: () -> Unit,
    onLongClickGlobal: (Offset) -> Unit,
    enableDebounce: Boolean = true,
    debounceMs: Long = 300L
): Modifier {
    // Holds the component's window offset from the latest layout pass, so a long press can be
    // converted without querying coordinates at press time.
    val componentGlobalPosition = remember { mutableStateOf(Offset.Zero) }
    // The updated-state holders let the long-running gesture coroutine always call the latest
    // callbacks, even across recompositions.
    val currentOnClick = rememberUpdatedState(onClick)
    val currentOnLongClick = rememberUpdatedState(onLongClickGlobal)
    val lastClickTime = remember { mutableStateOf(0L) }

    val gestureBlock: suspend PointerInputScope.() -> Unit = remember(currentOnLongClick, enableDebounce, debounceMs, currentOnClick) {
        {
            // A long press reports the local press offset plus the stored window offset; for
            // example, a component at (100, 400) pressed at (20, 15) reports (120, 415).
            detectTapGestures(
                onLongPress = { offset ->
                    val globalPosition = componentGlobalPosition.value + offset
                    currentOnLongClick.value(globalPosition)
                },
                onTap = {
                    val now = System.currentTimeMillis()
                    // 仅在开启防抖时应用时间窗口限制
                    if (!enableDebounce || now - lastClickTime.value > debounceMs) {
                        // The time is recorded only for accepted taps, so the window is measured
                        // from the last accepted tap. With 300ms, taps at 1000 and 1200 fire once,
                        // and a tap at 1301 fires again.
                        lastClickTime.value = now
                        currentOnClick.value()
                    }
                }
            )
        }
    }

    // onGloballyPositioned refreshes the stored window offset after every layout, keeping
    // long-press positions correct after scrolling.
    return Modifier
        .onGloballyPositioned { coordinates ->
            componentGlobalPosition.value = coordinates.localToWindow(Offset.Zero)
        }
        .pointerInput(Unit, gestureBlock)
}
