package com.im.yxt.ui.screen.message.group.member

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** 列表底部 item 的内容，直接渲染 [bottomContent]。 */
internal fun memberListWithIndexBottomContent(bottomContent: @Composable () -> Unit): @Composable LazyItemScope.() -> Unit =
    { bottomContent() }
