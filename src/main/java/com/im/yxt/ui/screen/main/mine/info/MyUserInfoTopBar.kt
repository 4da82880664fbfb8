/*
 * Top app bar for the personal-info screen, with an empty actions slot and back navigation.
 */
package com.im.yxt.ui.screen.main.mine.info

import androidx.compose.runtime.Composable
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.widget.KNavTitleCustomAppBar

@Composable
fun MyUserInfoTopBar() {
    // If findNavController returns null, the safe call makes back do nothing.
    KNavTitleCustomAppBar(
        title = "个人信息",
        onBack = {
            NavigationFragmentUtils.findNavController()?.popBackStack()
        },
        actions = {},
    )
}
