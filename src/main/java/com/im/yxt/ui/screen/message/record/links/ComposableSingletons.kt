/*
 * Holds prebuilt composable lambdas for the link-record screen: a navigation app bar with no
 * divider, wired to an empty actions slot.
 */
package com.im.yxt.ui.screen.message.record.links

import androidx.compose.runtime.Composable
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.widget.KNavTitleCustomAppBar

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletons {
    // Empty action slot for the app bar
    internal val lambda1: @Composable () -> Unit = {
    }

    /**
     * Back pops the current destination; the safe call makes it do nothing when no nav controller
     * is found.
     */
    internal val lambda2: @Composable () -> Unit = {
        KNavTitleCustomAppBar(
            title = "链接",
            showDivider = false,
            onBack = {
                NavigationFragmentUtils.findNavController()?.popBackStack()
            },
            actions = lambda1,
        )
    }
}
