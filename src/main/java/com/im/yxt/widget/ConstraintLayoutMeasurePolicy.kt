/*
 * Measures a constraint layout by passing the children to the Measurer2 solver, then returns a
 * layout of the solver's size whose placement step positions the placeables it produced. Reading
 * the two MutableState values inside measure makes Compose run this measurement again whenever
 * either state changes, for example when the boolean is flipped.
 */
package com.im.yxt.widget

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Filled by performMeasure and read later during placement, so this same map instance is
        // handed to the placement block.
        val placeables: MutableMap<Measurable, Placeable> = mutableMapOf()

        // The state reads below subscribe this measure pass to their changes.
        val usesContentTracker = contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel,
        )
        val usesRemeasureCommand = remeasureRequesterState.value
        // Width and height come from the solver's computed size, not directly from the incoming
        // constraints.
        return layout(
            size.width,
            size.height,
            placementBlock = ConstraintLayoutPlacementBlock(measurer, measurables, placeables)
        )
    }
}
