/*
 * Provides composable lambdas for a title bar with an empty title and an empty action slot, whose
 * back button pops the navigation back stack and does nothing when no controller is found.
 */
package com.im.yxt.ui.screen.main.mine.teenager

import androidx.compose.runtime.Composable
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.widget.KNavTitleCustomAppBar

object ComposableSingletonsTeenagerScreenKt {
    // 标题栏右侧的空白内容
    internal val lambda_1: @Composable () -> Unit = {}

    internal val lambda_2: @Composable () -> Unit = {
        KNavTitleCustomAppBar(
            title = "",
            onBack = {
                NavigationFragmentUtils.findNavController()?.popBackStack()
            },
            actions = lambda_1
        )
    }
}
