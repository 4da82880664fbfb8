/*
 * Placement lambda that hands the placement scope, the measurables and their measured placeables
 * to the ConstraintLayout measurer, which then places each child itself.
 */
package com.im.yxt.common.ui.statuslayout

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class StatusLayoutEmptyLandPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable?>
) : Placeable.PlacementScope.() -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, measurables, placeableMap)
    }
}
