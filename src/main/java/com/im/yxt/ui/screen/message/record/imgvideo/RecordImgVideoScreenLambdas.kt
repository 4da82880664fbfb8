/*
 * Groups the screen's composable lambdas: lambda1 is the empty title actions, lambda2 is the title
 * bar and lambda3 is the square placeholder grid cell.
 */
package com.im.yxt.ui.screen.message.record.imgvideo

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

object RecordImgVideoScreenLambdas {
    internal val lambda1: @Composable () -> Unit =
        RecordImgVideoTitleActions

    internal val lambda2: @Composable () -> Unit =
        RecordImgVideoTitleBar

    internal val lambda3: @Composable LazyGridItemScope.(Int) -> Unit =
        RecordImgVideoPlaceholderCell
}
