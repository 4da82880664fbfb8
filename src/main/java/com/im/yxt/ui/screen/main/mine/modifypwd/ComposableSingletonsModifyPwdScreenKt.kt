/*
 * Holds prebuilt composable lambdas for the password-change screen. lambda_2 draws an untitled app
 * bar with no divider, and passes the empty lambda_1 as its actions.
 */
package com.im.yxt.ui.screen.main.mine.modifypwd

import androidx.compose.runtime.Composable
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.widget.KNavTitleCustomAppBar

object ComposableSingletonsModifyPwdScreenKt {
    // Empty slot content handed to the app bar
    internal val lambda_1: @Composable () -> Unit = {
    }

    /**
     * Back pops the navigation back stack, and if no nav controller is found, the safe call skips
     * it.
     */
    internal val lambda_2: @Composable () -> Unit = {
        KNavTitleCustomAppBar(
            title = "",
            showDivider = false,
            onBack = {
                val navController = NavigationFragmentUtils.findNavController()
                navController?.popBackStack()
            },
            actions = lambda_1,
        )
    }
}
