package com.im.yxt.ui.screen.message.group.member

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** 列表顶部 item 的内容，直接渲染 [topContent]。 */
internal fun memberListWithIndexTopContent(topContent: @Composable () -> Unit): @Composable LazyItemScope.() -> Unit =
    { topContent() }
