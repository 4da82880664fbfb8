package com.im.yxt.ui.screen.main.mine.blacklist

import androidx.compose.runtime.Composable
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.widget.KNavTitleCustomAppBar

// Shared composable lambdas used by the blacklist screen.
object `ComposableSingletons$BlackListScreenKt` {
    // Empty content slot for the app bar.
    internal val lambda_1: @Composable () -> Unit = { }

    /**
     * Back pops the current nav controller's back stack and does nothing if no controller is
     * found. Actions get the empty lambda_1, so no buttons appear.
     */
    internal val lambda_2: @Composable () -> Unit = {
        KNavTitleCustomAppBar(
            title = "黑名单", showDivider = false, onBack = {
                NavigationFragmentUtils.findNavController()
                    ?.popBackStack()
            },
            actions = `ComposableSingletons$BlackListScreenKt`.lambda_1
        )
    }

}
