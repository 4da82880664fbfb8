package com.im.yxt.ui.screen.main.mine.privacy

import androidx.compose.runtime.Composable
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.widget.KNavTitleCustomAppBar

// Top bar of the privacy settings screen; back pops the navigation stack.
val privacySetAppBar: @Composable () -> Unit = {
    KNavTitleCustomAppBar(
        title = "隐私设置",
        showDivider = false,
        onBack = {
            NavigationFragmentUtils.findNavController()?.popBackStack()
        },
        actions = {},
    )
}
