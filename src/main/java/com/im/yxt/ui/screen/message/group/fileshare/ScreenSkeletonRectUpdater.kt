/*
 * Stores a component's bounds in window coordinates into a mutable state each time fresh layout
 * coordinates arrive, giving the popup toggle a rect to anchor to.
 */
package com.im.yxt.ui.screen.message.group.fileshare

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

internal class ScreenSkeletonRectUpdater(private val componentGlobalRect: MutableState<Rect>) :
    (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        componentGlobalRect.value = coordinates.boundsInWindow()
    }
}
