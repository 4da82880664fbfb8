/*
 * When run, snapshots the ConstraintLayout scope's current constraints as a RawConstraintSet. If
 * either state is still null, both start and end are seeded with that same snapshot. Otherwise the
 * snapshot is offered to the channel through trySend, which does not suspend.
 */
package com.im.yxt.common.ui.statuslayout

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

class StatusLayoutEmptyLandSideEffect(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    override fun invoke() {

        val newSet = RawConstraintSet(scope.containerObject.clone())

        if (start.value == null || end.value == null) {
            start.value = newSet
            end.value = start.value
            return
        }
        channel.trySend(newSet)
    }

}
