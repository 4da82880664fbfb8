/*
 * Holds the composable lambdas for a screen's top bar: the second draws an app bar with no
 * divider, uses the first, empty lambda as its actions, and pops the navigation back stack on
 * back.
 */
package com.im.yxt.ui.screen.main.moban

import androidx.compose.runtime.Composable
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.widget.KNavTitleCustomAppBar

internal val `lambda-1`: @Composable () -> Unit = {
}

internal val `lambda-2`: @Composable () -> Unit = {
    KNavTitleCustomAppBar(
        title = "新朋友申请",
        showDivider = false,
        onBack = {
            NavigationFragmentUtils.findNavController()?.popBackStack()
        },
        actions = `lambda-1`
    )
}
