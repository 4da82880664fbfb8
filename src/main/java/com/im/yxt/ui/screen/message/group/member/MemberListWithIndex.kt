/*
 * Shows members grouped by initial letter in a lazy list with sticky headers, plus an optional
 * letter bar on the right for jumping between groups. The grouped list drives two maps built from
 * the same slot layout: the top item, then one header and the members for each section, then the
 * bottom item. One map gives the slot where each letter starts, for jumping. The other gives the
 * letter for a slot, so the bar follows scrolling. SideIndexBar turns taps and drags into letter
 * callbacks, and the list answers by highlighting the letter, showing a large centered letter and
 * scrolling.
 */
package com.im.yxt.ui.screen.message.group.member

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.im.yxt.common.extensions.Color as skinColor
import com.im.yxt.common.utils.PinyinUtils
import com.im.yxt.compose.AppTheme

import kotlin.math.abs

import kotlinx.coroutines.launch

/**
 * 带首字母索引的成员列表。
 *
 * @param members 成员列表
 * @param isShowSideIndexBar 是否显示右侧索引栏
 * @param nameSelector 成员名称选择器，用于提取名称以建立索引
 * @param rowContent 成员列表项内容
 * @param topContent 列表顶部内容
 * @param bottomContent 列表底部内容
 * @param headerContent 分组头部内容
 */
@Composable
fun <T> MemberListWithIndex(
    isShowSideIndexBar: Boolean = true,
    members: List<T>,
    nameSelector: (T) -> String,
    rowContent: @Composable (T) -> Unit,
    topContent: @Composable () -> Unit = {},
    bottomContent: @Composable () -> Unit = {},
    headerContent: @Composable (Char) -> Unit = { section ->
    }
) {
    // 按首字母分组全部成员
    val sectioned = remember(members) { PinyinUtils.buildSectioned(members, nameSelector) }
    // Letters come in the order buildSectioned returns them; this order feeds both the bar and the
    // default highlight.
    val sections = remember(sectioned) { sectioned.map { it.first } }
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Letter shown in the center overlay; it is set on press and on select and is never cleared,
    // only hidden through showLetterOnRelease.
    var currentSection by remember { mutableStateOf<Char?>(null) }
    // True from press or selection until onSelectEnd runs, so the overlay stays visible for the
    // whole touch.
    var showLetterOnRelease by remember { mutableStateOf(false) }

    // 每个分区在 LazyColumn 中的起始索引，用于点击索引跳转
    val sectionStartIndex by remember(sectioned) { mutableStateOf(buildSectionStartIndex(sectioned)) }

    // 从列表全局索引到分区首字母的映射，用于滚动时联动高亮
    val indexToSection by remember(sectioned) { mutableStateOf(buildIndexToSection(sectioned)) }

    // 索引栏当前选中项；默认高亮第一个字母
    var manualSelected by remember(sections) { mutableStateOf(sections.firstOrNull()) }

    // 监听当前第一个可见条目，联动索引栏的字母高亮
    LaunchedEffect(listState, indexToSection) {
        // Emits each time the first visible slot changes; the effect restarts when new members
        // produce a new indexToSection.
        snapshotFlow { listState.firstVisibleItemIndex }
            .collect { first ->
                val sectionByScroll = indexToSection[first]
                // The top slot 0 and the bottom slot have no entry, so the highlight keeps its
                // last letter there instead of clearing.
                if (sectionByScroll != null) {
                    manualSelected = sectionByScroll
                }
            }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // 主列表 + 右侧索引条
        LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            // 顶部内容
            item { topContent() }

            // Each sticky header is a single list item, which is the one extra slot counted per
            // section in the index maps, after the top content's slot.
            sectioned.forEach { (char, list) ->
                stickyHeader {
                    // The default headerContent draws nothing, but the header still takes a slot
                    // that both index maps count.
                    headerContent(char)
                }
                items(list) { member ->
                    rowContent(member)
                }
            }

            // 底部内容
            item { bottomContent() }
        }

        // 中央大字母显示：在选择索引时显示
        CenterLetterIndicator(visible = showLetterOnRelease, letter = currentSection)

        // 索引条：选中高亮、释放后隐藏中央字母
        if (isShowSideIndexBar && sections.isNotEmpty()) {
            // Counted in list slots; with the first visible slot at 5, a target of 40 (gap 35)
            // jumps at once, while a target of 20 animates.
            val threshold = 30
            SideIndexBar(
                sections = sections,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 2.dp),
                currentSelected = manualSelected,
                onSelect = { char ->
                    manualSelected = char
                    currentSection = char
                    // 触发显示中央大字母
                    showLetterOnRelease = true
                    // 目标字母分区的起始索引
                    val target = sectionStartIndex[char]
                    if (target != null) {
                        // Scrolling suspends, so each selection starts its own coroutine in the
                        // composition's scope.
                        coroutineScope.launch {
                            // 距离超过阈值时直接跳转，否则平滑滚动
                            if (abs(listState.firstVisibleItemIndex - target) > threshold) {
                                listState.scrollToItem(target)
                            } else {
                                listState.animateScrollToItem(target)
                            }
                        }
                    }
                },
                onSelectStart = { char ->
                    // 按下即显示中央大字母
                    currentSection = char
                    showLetterOnRelease = true
                },
                onSelectEnd = {
                    // 释放后隐藏中央字母
                    coroutineScope.launch {
                        // Hiding runs in a coroutine, after the press and select writes made on
                        // the gesture path.
                        if (showLetterOnRelease) {
                            // 即刻隐藏中央字母显示
                                showLetterOnRelease = false
                        }
                    }
                }
            )
        }
    }
}

/**
 * A BoxScope extension so it can center itself in the outer Box; it appears only when visible is
 * true and a letter is set, fading and scaling from 0.8.
 */
@Composable
private fun BoxScope.CenterLetterIndicator(visible: Boolean, letter: Char?) {
    AnimatedVisibility(
        visible = (visible && letter != null),
        modifier = Modifier.align(Alignment.Center),
        enter = fadeIn() + scaleIn(initialScale = 0.8f),
        exit = fadeOut() + scaleOut(targetScale = 0.8f)
    ) {
        Box(
            modifier = Modifier
                .size(80.dp)
                .background(Color(0xCC333333), RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center
        ) {
            // orEmpty supplies a blank text when the letter is null.
            Text(
                text = letter?.toString().orEmpty(),
                color = Color.White,
                fontSize = 40.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * Slot 0 holds the top content; then each section takes one header slot plus one per member. For
 * sections A with 2 members and B with 3, A maps to 1 and B to 4.
 */
private fun <T> buildSectionStartIndex(sectioned: List<Pair<Char, List<T>>>): Map<Char, Int> {
    val map = mutableMapOf<Char, Int>()
    var index = 1
    // A letter that appears in two sections keeps the start of the later one, because each write
    // replaces the earlier entry.
    sectioned.forEach { (char, list) ->
        map[char] = index
        // 每个分区占用 1（头部）+ list.size
        index += 1 + list.size
    }
    return map
}

/**
 * Every slot of a section, header included, maps to its letter; after the top content's slot 0,
 * with A(2) and B(3), slots 1 to 3 give A and 4 to 7 give B.
 */
private fun <T> buildIndexToSection(sectioned: List<Pair<Char, List<T>>>): Map<Int, Char> {
    // An empty sectioned list gives an empty map, and the bottom content's slot after the last
    // section never gets an entry.
    val map = mutableMapOf<Int, Char>()
    var index = 1
    sectioned.forEach { (section, list) ->
        repeat(1 + list.size) { i -> map[index + i] = section }
        // Advances by the same one-plus-size step as buildSectionStartIndex, so both maps agree on
        // every slot.
        index += 1 + list.size
    }
    return map
}

/**
 * 侧边索引条组件。
 *
 * @param sections 索引字符列表
 * @param modifier Modifier
 * @param itemHeightDp 每个索引项的高度（dp）
 * @param currentSelected 当前选中的索引字符
 * @param onSelect 选择回调，返回选中的字符
 * @param onSelectStart 开始选择回调
 * @param onSelectEnd 结束选择回调
 */
@Composable
fun SideIndexBar(
    sections: List<Char>,
    modifier: Modifier = Modifier,
    itemHeightDp: Int = 18,
    currentSelected: Char? = null,
    onSelect: (Char) -> Unit,
    onSelectStart: (Char) -> Unit = {},
    onSelectEnd: () -> Unit = {}
) {
    val density = LocalDensity.current
    // Touch positions arrive in pixels; at density 2.0, 18dp is 36px, so y = 80 falls on index 2.
    val itemHeightPx = with(density) { itemHeightDp.dp.toPx() }
    // The gesture handlers below start once per sections list, so they call the latest onSelect,
    // whose start-index map follows the members, through this.
    val currentOnSelect by rememberUpdatedState(onSelect)
    // Primary fills the selected circle, inverse colors the selected letter, and grey colors the
    // rest.
    val primaryColor = skinColor(AppTheme.colors.color_text_primary_skin())
    val inverseColor = skinColor(AppTheme.colors.color_text_inverse_skin())
    val secondaryColor = skinColor(AppTheme.colors.common_grey_500_skin())
    // A fixed 20dp width with height wrapped to the letters. The pointer handlers come after the
    // padding, so y = 0 is the top of the first letter.
    Column(
        modifier = modifier
            .width(20.dp)
            .wrapContentHeight()
            .padding(vertical = 8.dp)
            .then(
                Modifier
                    .pointerInput(sections) {
                        // A tap runs press, select and end in that order, so the overlay is shown
                        // and then queued to hide at once.
                        detectTapGestures(
                            onTap = { pos ->
                                val idx = (pos.y / itemHeightPx).toInt().coerceIn(0, sections.lastIndex)
                                onSelectStart(sections[idx])
                                currentOnSelect(sections[idx])
                                onSelectEnd()
                            }
                        )
                    }
                    .pointerInput(sections) {
                        // Drag start selects the letter under the finger; each later move works
                        // out the letter again.
                        detectVerticalDragGestures(
                            onDragStart = { pos ->
                                val idx = (pos.y / itemHeightPx).toInt().coerceIn(0, sections.lastIndex)
                                onSelectStart(sections[idx])
                                currentOnSelect(sections[idx])
                            },
                            onDragEnd = {
                                onSelectEnd()
                            }
                        ) { change, _ ->
                            val newIndex = ((change.position.y / itemHeightPx).toInt().coerceIn(0, sections.lastIndex))
                            val newSection = sections.getOrNull(newIndex)
                            // onSelect fires only for a letter that differs from currentSelected.
                            if (newSection != null && newSection != currentSelected) {
                                currentOnSelect(newSection)
                            }
                            // Consuming the change keeps an enclosing scrollable from also taking
                            // this drag.
                            change.consume()
                        }
                    }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each letter box is itemHeightDp square, the same height the gesture math divides by;
        // changing one without the other moves the hit areas off the letters.
        sections.forEach { section ->
            val isSelected = currentSelected == section
            Box(
                modifier = Modifier
                    .size(itemHeightDp.dp)
                    .then(
                        if (isSelected) Modifier.background(primaryColor, shape = CircleShape) else Modifier
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The selected letter is bold in the inverse color on the filled circle; the
                // others are normal weight in grey.
                Text(
                    text = section.toString(),
                    color = if (isSelected) inverseColor else secondaryColor,
                    fontSize = 11.sp,
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                )
            }
        }
    }
}
