/*
 * Keeps one composable lambda for the settings screen's top bar, built once by
 * composableLambdaInstance under a fixed key, so every use shares the same instance rather than
 * making a new lambda.
 */
package com.im.yxt.ui.screen.main.mine.setting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.widget.KNavTitleActionAppBar

@Suppress("unused")
object `ComposableSingletons$SettingScreenKt` {
    // Top bar of the settings screen: back pops the navigation stack, the action does nothing
    @Suppress("ObjectPropertyName", "UNCHECKED_CAST")
    internal val `lambda-1`: (Composer, Int) -> Unit = (composableLambdaInstance(-1280903566, false) @Composable {
        KNavTitleActionAppBar(
            "设置",
            false,
            "",
            {
                // If findNavController returns null, the back press does nothing.
                NavigationFragmentUtils.findNavController()?.popBackStack()
            },
            {
            }
        )
    }) as (Composer, Int) -> Unit
}
