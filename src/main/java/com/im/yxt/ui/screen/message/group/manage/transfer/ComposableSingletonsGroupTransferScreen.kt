/*
 * Shared composable lambdas for the group-owner transfer screen: an app bar whose back action pops
 * navigation, and lazy-list section headers for administrators and members.
 */
package com.im.yxt.ui.screen.message.group.manage.transfer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.widget.KNavTitleCustomAppBar

/**
 * Empty content, passed as the app bar's actions so no action items render.
 */
internal val lambda1: @Composable (() -> Unit) = {}

internal val lambda2: @Composable (() -> Unit) = @Composable {
    // If findNavController returns null, the safe call makes back do nothing.
    KNavTitleCustomAppBar(
        title = "选择新群主",
        onBack = {
            NavigationFragmentUtils.findNavController()?.popBackStack()
        },
        actions = lambda1,
    )
}

internal val lambda3: @Composable (LazyItemScope.() -> Unit) = @Composable {
    PositionTitle(positionTitle = "管理员")
}

internal val lambda4: @Composable (LazyItemScope.() -> Unit) = @Composable {
    PositionTitle(positionTitle = "群成员")
}
