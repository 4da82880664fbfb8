/*
 * Supplies a composable app bar with a fixed title, no actions, and a back button that pops
 * navigation.
 */
package com.im.yxt.ui.screen.main.moments.forwar

import androidx.compose.runtime.Composable
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.widget.KNavTitleCustomAppBar

@Suppress("ktlint")
internal val lambda2: @Composable () -> Unit = {
    KNavTitleCustomAppBar(
        title = "转发话题",
        onBack = { NavigationFragmentUtils.findNavController()?.popBackStack() },
        actions = { }
    )
}
