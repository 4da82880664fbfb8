/*
 * Draws a pull-to-refresh header inside a BoxScope, with its height taken from the swipe offset in
 * SwipeRefreshState. It shows a 34dp loading spinner during a swipe or in any state other than
 * SUCCESS, and a text tip in loadTipsColor once loadState reaches SUCCESS.
 */
package com.im.yxt.common.ui.swiperefresh

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import com.im.yxt.common.ui.statuslayout.StatusLayoutLoading

@Composable
fun BoxScope.LoadingIndicatorSample(
    state: SwipeRefreshState,
    indicatorHeight: Float,
    loadTipsColor: Color = Color.Gray,
) {
    // The pixel offset is converted to dp with the current density and floored at 30dp, so 180px
    // at density 3 gives 60dp, while 45px gives 15dp and is raised to 30dp.
    val height = max(30.dp, with(LocalDensity.current) { state.progress.offset.toDp() })
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height),
        contentAlignment = Alignment.Center
    ) {
        when {
            // This check comes first, so an active swipe shows the spinner even when loadState is
            // already SUCCESS.
            state.isSwipeInProgress() -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    StatusLayoutLoading(width = 34.dp, height = 34.dp)
                }
            }
            // Reached only when no swipe is in progress.
            state.loadState == LoadingState.SUCCESS -> {
                Text(
                    text = "刷新成功",
                    color = loadTipsColor,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            else -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    StatusLayoutLoading(width = 34.dp, height = 34.dp)
                }
            }
        }
    }
}
