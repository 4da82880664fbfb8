package com.im.yxt.ui.screen.message.group.introduction

import androidx.compose.runtime.Composable
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.widget.KNavTitleCustomAppBar

/**
 * 群资料页顶部栏，返回时弹出当前导航栈
 */
val lambda2: @Composable () -> Unit = {
    KNavTitleCustomAppBar(
        title = "群资料",
        canBack = false,
        onBack = {
            NavigationFragmentUtils.findNavController()?.popBackStack()
        }
    ) {}
}
