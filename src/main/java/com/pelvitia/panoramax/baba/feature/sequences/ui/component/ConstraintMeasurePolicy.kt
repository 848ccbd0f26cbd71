/*
 * Measures the children of a constraint layout through a Measurer2, then places them in the layout
 * block, reusing the placeables that measurement stored.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

private class ConstraintMeasurePolicy(
    private val contentTracker: MutableState<Any?>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // performMeasure fills this map and the placement step reads it back, so both steps must
        // share this one instance.
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        // The value is read but not used, so this measure pass observes the state and a change to
        // it triggers a new measurement.
        contentTracker.value
        val layoutSize =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                optimizationLevel
            )
        // This is read for the same reason: flipping this flag, as RemeasureAction does, makes the
        // measure pass run again.
        remeasureRequesterState.value
        return layout(layoutSize.width, layoutSize.height) {
            PerformLayoutAction(measurer, measurables, placeableMap)(this)
        }
    }
}
