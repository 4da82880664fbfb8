/*
 * Two composables that show a list of strings as a scrolling wheel picker. Each hands scrolling,
 * selection styling, cycling and snapping to BXWheelPicker, passing texts.size as the item count.
 * Each item is drawn as one centred, single-line Text with the given style and color.
 * onScrollFinished receives the snapped index, and its return value goes to BXWheelPicker
 * unchanged, so any meaning of a non-null result is defined there.
 */
package com.im.yxt.widget.dialog.bx

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * 文本滚轮组件
 *
 * 包含文本展示及样式配置(宽度、字体颜色)。
 *
 */
@Composable
fun BXWheelTextPicker(
    modifier: Modifier = Modifier,
    startIndex: Int = 0,
    /**
     * item显示的尺寸
     */
    size: DpSize = DpSize(128.dp, 128.dp),
    /**
     * 文本列表
     */
    texts: List<String>,
    /**
     * 可显示item个数
     */
    rowCount: Int,
    style: TextStyle = MaterialTheme.typography.titleMedium,
    color: Color = LocalContentColor.current,
    /**
     * 选中项的样式配置
     */
    selectorProperties: BXSelectorProperties = BXWheelPickerDefaults.selectorProperties(),
    /**
     * 是否可循环滚动
     */
    isCyclic: Boolean = false,
    /**
     * 单个周期item重复[repeats]次
     */
    repeats: Int = 100,
    onScrollFinished: (snappedIndex: Int) -> Int? = { null }
) {
    // startIndex and the texts.size count go through without clamping, so startIndex must already
    // suit what BXWheelPicker accepts for that count; an empty list gives a count of 0. The item
    // lambda reads texts[index] directly, so it relies on BXWheelPicker passing only indexes below
    // texts.size, including when isCyclic and repeats lengthen the wheel.
    BXWheelPicker(
        modifier = modifier,
        startIndex = startIndex,
        count = texts.size,
        rowCount = rowCount,
        size = size,
        selectorProperties = selectorProperties,
        isCyclic = isCyclic,
        repeats = repeats,
        onScrollFinished = onScrollFinished
    ) { index ->
        //这里是当前index
        Text(
            text = texts[index],
            color = color,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = style
        )
    }
}


/**
 * 文本滚轮组件
 *
 */
@Composable
fun BXWheelAddressTextPicker(
    modifier: Modifier = Modifier,
    startIndex: Int = 0,
    /**
     * item显示的尺寸
     */
    size: DpSize = DpSize(128.dp, 128.dp),
    /**
     * 文本列表
     */
    texts: List<String>,
    /**
     * 可显示item个数
     */
    rowCount: Int,
    style: TextStyle = MaterialTheme.typography.titleMedium,
    color: Color = LocalContentColor.current,
    /**
     * 选中项的样式配置
     */
    selectorProperties: BXSelectorProperties = BXWheelPickerDefaults.selectorProperties(),
    /**
     * 是否可循环滚动
     */
    isCyclic: Boolean = false,
    /**
     * 单个周期item重复[repeats]次
     */
    repeats: Int = 100,
    onScrollFinished: (snappedIndex: Int) -> Int? = { null }
) {
    // The rendering, arguments and picker match BXWheelTextPicker. texts must still hold one
    // entry for every index in 0 until count.
    BXWheelPicker(
        modifier = modifier,
        startIndex = startIndex,
        count = texts.size,
        rowCount = rowCount,
        size = size,
        selectorProperties = selectorProperties,
        isCyclic = isCyclic,
        repeats = repeats,
        onScrollFinished = onScrollFinished
    ) { index ->
        //这里是当前index
        Text(
            text = texts[index],
            color = color,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = style
        )
    }
}
