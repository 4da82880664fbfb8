package com.im.yxt.ui.screen.message.group.member

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * 把 [rowContent] 包装为 `itemContent` lambda：按下标取出 [items] 中的项并渲染。
 */
fun memberListWithIndexRowItems(items: List<Any>, rowContent: @Composable (Any) -> Unit): @Composable LazyItemScope.(Int) -> Unit =
    { rowContent(items[it]) }
