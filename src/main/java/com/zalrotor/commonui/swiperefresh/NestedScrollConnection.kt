/*
 * Publishes to a shared MutableState whether a vertical drag has run past the end of the
 * scrollable content. onPostScroll keeps a running total of consumed drag distance, sets the
 * bottom flag when negative leftover remains after some scrolling, and clears it on positive
 * leftover.
 */
package com.zalrotor.commonui.swiperefresh

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

class NestedScrollConnection(var scrollIsBottom: MutableState<Boolean>) :
    androidx.compose.ui.input.nestedscroll.NestedScrollConnection {

    private var consumedY = 0f

    private var isTop = false
    private var isBottom = false


    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        if (source == NestedScrollSource.Drag) {
            consumedY += consumed.y
            if (available.y < 0) {
                if (!isBottom && consumedY != 0f) {
                    isBottom = true
                }
                scrollIsBottom.value = isBottom
                isTop = false
            } else if (available.y > 0) {
                isBottom = false
                scrollIsBottom.value = false
                if (!isTop && consumedY != 0f) {
                    isTop = true
                }
            }

        } else if (source == NestedScrollSource.Drag) {
        }
        // Returning zero claims none of the leftover, so parent connections still receive all of
        // it.
        return Offset.Zero
    }


}
