// Uses the constraintlayout-compose API that its inline ConstraintLayout relies on.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.im.yxt.ui.screen.message.record.search

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * Placement callback that hands the children and their placeables to the measurer to lay them out.
 */
@Suppress("unused")
class TabViewLayoutPlacer(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> kotlin.Unit {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        // performLayout is called inside with(measurer), so the measurer supplies it while the
        // placement scope is its receiver; placeableMap is passed as given, not rebuilt here.
        with(measurer) {
            placementScope.performLayout(
                measurables,
                placeableMap
            )
        }
    }
}
