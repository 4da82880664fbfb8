/*
 * Builds the system message screen's top bar, titled 系统消息 (system messages), with no trailing
 * actions; back pops the navigation stack if a controller is found.
 */
package com.im.yxt.ui.screen.message.sys

import androidx.compose.runtime.Composable
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.widget.KNavTitleCustomAppBar

/**
 * Empty actions slot, so the app bar shows no buttons on its right side.
 */
internal val lambda_1: @Composable () -> Unit = {
}

internal val lambda_2: @Composable () -> Unit = {
    KNavTitleCustomAppBar(
        title = "系统消息",
        onBack = {
            NavigationFragmentUtils.findNavController()?.popBackStack()
        },
        actions = lambda_1
    )
}
