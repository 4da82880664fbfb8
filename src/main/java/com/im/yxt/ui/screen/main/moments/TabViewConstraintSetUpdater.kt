/*
 * Snapshots the ConstraintLayout scope's current constraints into a RawConstraintSet each time the
 * returned lambda runs. While start or end is null, the snapshot is stored in both states; once
 * both are set, it is sent to channel.
 */
package com.im.yxt.ui.screen.main.moments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

@Composable
internal fun rememberTabViewConstraintSetUpdater(
    scope: ConstraintLayoutScope,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    channel: Channel<RawConstraintSet>,

    ): () -> Unit {
    // The key is only scope and channel, so the start and end states captured first stay in use
    // until one of those keys changes.
    return remember<() -> Unit>(scope, channel) {
        {
            val cur = RawConstraintSet(scope.containerObject.clone())
            if (start.value != null && end.value != null) {
                // trySend does not suspend, and a set the channel cannot accept is dropped.
                channel.trySend(cur)
            } else {
                start.value = cur
                end.value = start.value
            }
        }
    }
}
