// Uses the constraintlayout-compose API that its inline ConstraintLayout relies on.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.im.yxt.ui.screen.message.record.search

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

/**
 * Records the current layout constraints as a raw set: it fills the start and end states first,
 * then sends later sets through the channel.
 */
@Suppress("unused")
class TabViewConstraintSnapshot(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> kotlin.Unit {

    override fun invoke() {
      val rawSet =  RawConstraintSet(scope.containerObject.clone())
      // Until both states hold a set, start and end get the same snapshot, so both point to one
      // instance.
      if (start.value == null || end.value == null){
          start.value = rawSet
          end.value = start.value
      }else{
          // trySend never suspends; if the channel cannot take the set right now, that set is
          // dropped.
          channel.trySend(rawSet)
      }
    }
}
