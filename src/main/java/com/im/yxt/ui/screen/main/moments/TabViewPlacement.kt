/*
 * Remembers a placement lambda that hands the PlacementScope, measurables and placeables to
 * Measurer2.performLayout.
 */
package com.im.yxt.ui.screen.main.moments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

@Composable
internal fun rememberTabsViewPlacements(
    measurer: Measurer2,
    measurables: List<Measurable>,
    placeables: Map<Any, Placeable>,
): (Placeable.PlacementScope) -> Unit {
    // The key is only measurer and measurables, so passing a new placeables map by itself keeps
    // the map captured earlier.
    return remember(measurer, measurables) {
        {
            measurer.performLayout(it, measurables, placeables)
        }
    }
}
