package com.im.yxt.ui.screen.identify

import androidx.compose.runtime.Composable
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.widget.KNavTitleCustomAppBar

// Empty action slot for the title bar
internal val lambda1: @Composable () -> Unit = {}

// Title bar whose back button pops the navigation back stack
internal val lambda2: @Composable () -> Unit = {
    KNavTitleCustomAppBar(
        title = "\u5b9e\u540d\u8ba4\u8bc1",
        showDivider = false,
        onBack = { NavigationFragmentUtils.findNavController()?.popBackStack() },
        actions = lambda1,
    )
}
