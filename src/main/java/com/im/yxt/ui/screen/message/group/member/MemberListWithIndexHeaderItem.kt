package com.im.yxt.ui.screen.message.group.member

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** 分组吸顶 header 的内容，以分组字母 [sec] 调用 [headerContent]。 */
internal fun memberListWithIndexHeaderItem(headerContent: @Composable (Char) -> Unit, sec: Char): @Composable LazyItemScope.() -> Unit =
    { headerContent(sec) }
