/*
 * Handles each new (first visible index, offset) pair of the chat list. The first pair, and any
 * pair that arrives while programmaticScrollGuard is set, only reset the stored anchor. Any other
 * pair is treated as a user scroll: it hides an open keyboard, or closes the more and emoji panels
 * through OnListClick, with both paths throttled by lastKeyboardHideTime. It then compares the
 * pair with the anchor to find the direction and asks for older or newer pages near either end.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.im.yxt.common.utils.Keyboard

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

/**
 * The Ref boxes are supplied from outside and changed in place, so the anchor, the first-emission
 * flag and the last hide time outlive each emit call.
 */
private class ScrollPositionCollector( private val isFirstEmission: Ref.BooleanRef,
                                       private val lastIndex: Ref.IntRef,
                                       private val lastOffset: Ref.IntRef,
                                       private val lastKeyboardHideTime: Ref.LongRef,
                                       private val keyboardController: SoftwareKeyboardController?,
                                       private val event: (MessageContract.Event) -> Unit,
                                       private val listState: LazyListState,
                                       private val onLoadMoreTop: () -> Unit,
                                       private val onLoadMoreBottom: () -> Unit,
                                       private val programmaticScrollGuard: MutableState<Boolean>,
                                       private val currentKeyboardState: State<Keyboard>,
                                       private val keyboardOpenTime: MutableState<Long>,
                                       private val currentIsShowBottomMoreBar: State<Boolean>,
                                       private val currentIsShowEmojiAndStickerBar: State<Boolean>,
                                       private val lockTime: MutableState<Long> ) : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        val (firstVisibleIndex, firstVisibleOffset) = value

        // 第一次emission时只记录不处理
        if (isFirstEmission.element) {
            isFirstEmission.element = false // 标记已处理
            lastIndex.element = firstVisibleIndex
            lastOffset.element = firstVisibleOffset
            // Returning here means the first pair is never compared with whatever lastIndex held
            // before.
            return
        }

        // 1. 检查程序保护锁，保护发生时更新基准位置后返回
        if (programmaticScrollGuard.value) {
            lastIndex.element = firstVisibleIndex
            lastOffset.element = firstVisibleOffset
            // Scrolls made by code still move the anchor, so the next user scroll is measured from
            // where the code left the list.
            return
        }

        // 2. 键盘状态响应（键盘打开 500ms 内不处理，收起防抖 1s）
        if (currentKeyboardState.value == Keyboard.Opened) {
            val now = System.currentTimeMillis()
            // Example: the keyboard opened at t=10,000 and was last hidden at t=9,800. A pair at
            // t=10,400 is skipped (400 ≤ 500), while one at t=10,900 hides it (900 > 500 and 1,100
            // > 1,000).
            if (now - keyboardOpenTime.value > 500L &&
                    now - lastKeyboardHideTime.element > 1000L
            ) {
                // The same timestamp throttles the panel branch below, so hiding the keyboard also
                // blocks OnListClick for the next second.
                lastKeyboardHideTime.element = now
                keyboardController?.hide()
            }
        } else if (currentIsShowBottomMoreBar.value ||
                currentIsShowEmojiAndStickerBar.value ) {
            // A nonzero lockTime stops the panels from closing at all; the one-second throttle is
            // checked only when lockTime is 0.
            if (lockTime.value == 0L) {
                val now = System.currentTimeMillis()
                if (now - lastKeyboardHideTime.element > 1000L) {
                    lastKeyboardHideTime.element = now
                    event(MessageContract.Event.OnListClick)
                }
            }
        }

        // =============== 用户手动滑动逻辑 ===============
        // 方向判断：消息向上滑动（索引变大/继续向下）或者向下滑动（索引变小/向上看历史）
        val isScrollingDown =
            firstVisibleIndex > lastIndex.element ||
                ( firstVisibleIndex == lastIndex.element &&
                  firstVisibleOffset > lastOffset.element
                )


        val layoutInfo = listState.layoutInfo
        val totalItems = layoutInfo.totalItemsCount
        // With no visible items both ends fall back to 0, so the top check passes on any upward
        // move and the bottom check passes whenever totalItems ≤ 5.
        val firstVisible = layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0
        val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0

        // 1. 向上看历史（向下滑动）接近顶部时加载旧消息
        if (!isScrollingDown && firstVisible <= 5) {
            // Example: moving from (8, 0) to (7, 200) is not downward, and with the first visible
            // index at 3 (≤ 5) older messages are requested. Nothing here prevents this from
            // firing again on each such emission.
            onLoadMoreTop()
        }
        // 2. 向下看最新（向上滑动）接近底部时加载新消息
        if (isScrollingDown && totalItems - lastVisible <= 5) {
            // Example: with 100 items and the last visible index at 96, the gap is 4 ≤ 5, so a
            // downward move requests newer messages; at index 94 the gap is 6 and nothing is
            // requested.
            onLoadMoreBottom()
        }


        // 更新锚点位置，供下一次方向判断使用
        lastIndex.element = firstVisibleIndex
        // The anchor is updated on every emission that passes the guard, including ones that
        // loaded nothing, so the direction always compares consecutive pairs.
        lastOffset.element = firstVisibleOffset
    }
}
