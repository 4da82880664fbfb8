/*
 * On each call, takes a RawConstraintSet snapshot of the ConstraintLayout scope's container
 * object. The first snapshot seeds both the start and end states. Later snapshots go to the
 * channel instead, for whatever reads from it.
 */
package com.im.yxt.widget

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

// --------------------------------|StatusPage|--------------------------------
/**
 * [StatusPage] 中 ConstraintLayout 的约束集更新回调：
 * 首次写入 start/end，之后通过 channel 发送新的约束集
 */
class StatusPageConstraintSetUpdater constructor(
  private val scope: ConstraintLayoutScope,
  private val start: MutableState<RawConstraintSet?>,
  private val end: MutableState<RawConstraintSet?>,
  private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
  override fun invoke() {
    val newLayout = RawConstraintSet(scope.containerObject.clone())
    // If either state is null, both are overwritten, so start and end then hold the same snapshot.
    if (start.value == null || end.value == null) {
      start.value = newLayout
      end.value = start.value
    } else {
      // trySend does not suspend, and a rejected send is ignored here.
      channel.trySend(newLayout)
    }
  }
}
