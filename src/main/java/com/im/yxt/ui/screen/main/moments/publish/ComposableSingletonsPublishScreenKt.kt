/*
 * Keeps ready-made composable lambdas for the publish screen. One draws an app bar whose back
 * action pops the top navigation controller and whose actions slot is the empty lambda_1. Another
 * adds an 8 dp horizontal gap as lazy-list item content.
 */
package com.im.yxt.ui.screen.main.moments.publish

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.widget.KNavTitleCustomAppBar

/**
 * Each lambda is built once, when this object initializes, so every caller shares the same
 * instance.
 */
object `ComposableSingletons$PublishScreenKt` {
    // Empty slot content for the app bar
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
        key = -90463354,
        tracked = false
    ) @Composable {
    } as @Composable () -> Unit

    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(
        key = -702543112,
        tracked = false
    ) @Composable {
        KNavTitleCustomAppBar(
            title = "发布的话题",
            onBack = {
                val topNavController = NavigationFragmentUtils.findNavController()
                topNavController?.popBackStack()
            },
            actions = lambda_1
        )
    } as @Composable () -> Unit

    /**
     * This lambda is a plain lambda, not created through composableLambdaInstance like the two
     * above.
     */
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.width(8.dp))
    }
}
