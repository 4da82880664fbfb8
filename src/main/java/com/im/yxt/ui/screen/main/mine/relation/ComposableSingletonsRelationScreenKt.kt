/*
 * Provides a reusable top app bar with an empty title and no divider, whose back action leaves the
 * current screen.
 */
package com.im.yxt.ui.screen.main.mine.relation

import androidx.compose.runtime.Composable
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.widget.KNavTitleCustomAppBar

internal val relationTopAppBar: @Composable () -> Unit = {
    KNavTitleCustomAppBar(
        title = "",
        canBack = true,
        showDivider = false,
        onBack = {
            NavigationFragmentUtils.findNavController()?.popBackStack()
        }
    ) {
    }
}
