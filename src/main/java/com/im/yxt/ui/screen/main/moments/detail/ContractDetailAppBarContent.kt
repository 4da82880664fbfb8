/*
 * Renders the detail screen's top bar with a fixed title and no actions, and routes back presses
 * through a ContractDetailBackClick that wraps the held event callback.
 */
package com.im.yxt.ui.screen.main.moments.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.im.yxt.widget.KNavTitleCustomAppBar

/**
 * 渲染 ContractDetailScreen 顶部导航栏（AppBar）的内容。
 *
 * 构建带返回事件绑定与标题的自定义标题栏组件。
 */
internal class ContractDetailAppBarContent(private val event: (ContractDetailContract.Event) -> Unit) {

    /**
     * 构建并显示带有返回按钮和标题的自定义顶部栏。
     *
     * 使用 ContractDetailBackClick 作为返回事件的分发器，并展示固定标题文本。
     */
    @Composable
    operator fun invoke() {
        // remember(event) keeps one back handler across recompositions and builds a new one only
        // when the event callback changes.
        KNavTitleCustomAppBar(
            title = "话题详情",
            onBack = remember(event) { ContractDetailBackClick(event = event) },
            actions = {}
        )
    }
}
