package com.im.yxt.widget.dialog.bx

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * 滚轮中间选中行的背景
 * @param enabled 是否绘制选中行背景
 */
class BXSelectorProperties(
    val enabled: Boolean,
    val shape: Shape,
    val color: Color,
)

object BXWheelPickerDefaults {
    @Composable
    fun selectorProperties(
        enabled: Boolean = true,
        shape: Shape = RoundedCornerShape(16.dp),
        color: Color = MaterialTheme.colorScheme.surface.copy(alpha = 0.7f),
    ): BXSelectorProperties = BXSelectorProperties(enabled, shape, color)
}

/**
 * 滚轮：共 [count] 项，显示 [rowCount] 行，滚动停止时吸附到中间一行并回调 [onScrollFinished]，
 * 回调返回非空的下标时滚动到该项。
 * @param isCyclic 为 true 时首尾相接，列表由 [repeats] 个周期组成，从中间的周期开始
 * @param content 绘制第 index 项（0 until count）
 */
@Composable
fun BXWheelPicker(
    modifier: Modifier = Modifier,
    startIndex: Int = 0,
    count: Int,
    rowCount: Int,
    size: DpSize = DpSize(128.dp, 128.dp),
    selectorProperties: BXSelectorProperties = BXWheelPickerDefaults.selectorProperties(),
    isCyclic: Boolean = false,
    repeats: Int = 100,
    onScrollFinished: (snappedIndex: Int) -> Int? = { null },
    content: @Composable LazyItemScope.(index: Int) -> Unit,
) {
    val rowHeight = size.height / rowCount
    // In cyclic mode the list starts in the middle period, so it can scroll both ways.
    val cycleStart = if (isCyclic) count * (repeats / 2) else 0
    val lazyListState = rememberLazyListState(cycleStart + startIndex)
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        if (selectorProperties.enabled) {
            Box(
                Modifier
                    .size(size.width, rowHeight)
                    .clip(selectorProperties.shape)
                    .background(selectorProperties.color)
            )
        }
        // The padding above and below puts the first and last items on the middle row, and the
        // item at firstVisibleItemIndex is the one on that row once the list has snapped.
        LazyColumn(
            modifier = Modifier.size(size),
            state = lazyListState,
            contentPadding = PaddingValues(vertical = rowHeight * (rowCount / 2)),
            flingBehavior = rememberSnapFlingBehavior(lazyListState),
        ) {
            items(if (isCyclic) count * repeats else count) { index ->
                Box(Modifier.size(size.width, rowHeight), contentAlignment = Alignment.Center) {
                    content(index % count)
                }
            }
        }
    }
    LaunchedEffect(lazyListState.isScrollInProgress, count) {
        if (!lazyListState.isScrollInProgress && count > 0) {
            val snapped = lazyListState.firstVisibleItemIndex
            onScrollFinished(snapped % count)?.let { target ->
                // Only a move starts a scroll: animating to where the wheel rests would end in
                // this effect again, without end
                val item = snapped - snapped % count + target
                if (item != snapped || lazyListState.firstVisibleItemScrollOffset != 0) {
                    lazyListState.animateScrollToItem(item)
                }
            }
        }
    }
}
