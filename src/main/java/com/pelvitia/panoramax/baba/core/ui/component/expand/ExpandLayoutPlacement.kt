/*
 * Placement callback that lets the measurer position the measured children using the shared
 * measurable-to-placeable map.
 */
package com.pelvitia.panoramax.baba.core.ui.component.expand

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class ExpandLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // performLayout is a member extension on the measurer, so it can only be called inside
        // this scope.
        with(measurer) {
            scope.performLayout(measurables, placeableMap)
        }
    }
}
