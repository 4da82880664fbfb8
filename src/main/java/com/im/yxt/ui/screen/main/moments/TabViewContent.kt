package com.im.yxt.ui.screen.main.moments

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.im.yxt.common.extensions.Color
import com.im.yxt.compose.AppTheme
import kotlinx.coroutines.channels.Channel

@Composable
internal fun TabViewContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    item: ContractContract.TabItem,
) {
    // Written on every composition of the content.
    contentTracker.value = Unit
    // Only the first composition sets the source; a value already set is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    scope.run {
        // Clears the refs of the previous pass so createRefs starts again.
        reset()
        val (text, spare) = scope.createRefs()
        Text(
            text = item.title,
            modifier = Modifier.constrainAs(text, rememberTabViewCenterConstraint()),
            style = TextStyle(
                color = if (item.sel) Color(AppTheme.colors.color_text_skin()) else Color(
                    AppTheme.colors.color_text_subtle_skin()
                ),
                fontSize = 16.sp,
                fontWeight = if (item.sel) FontWeight.Bold else FontWeight.Normal
            )
        )
        val update = rememberTabViewConstraintSetUpdater(
            scope = scope,
            start = start,
            end = end,
            channel = channel
        )
        // SideEffect runs after a successful composition, so the snapshot includes this pass's
        // constraints.
        SideEffect(update)
    }

}
