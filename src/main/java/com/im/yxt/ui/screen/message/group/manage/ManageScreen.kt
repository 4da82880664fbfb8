package com.im.yxt.ui.screen.message.group.manage

import androidx.compose.runtime.Composable
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.widget.KNavTitleCustomAppBar

@Composable
fun ManageScreenTopBar() {
    // Back tap pops the nav stack, and does nothing when no nav controller is found.
    KNavTitleCustomAppBar(
        title = "群组管理",
        showDivider = false,
        onBack = {
            NavigationFragmentUtils.findNavController()?.popBackStack()
        },
        actions = {
        }
    )
}
