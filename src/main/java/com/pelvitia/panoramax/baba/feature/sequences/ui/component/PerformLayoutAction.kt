/*
 * Placement step that passes the placement scope to the Measurer2, which positions each measurable
 * with the placeable stored for it in the map from the measure pass.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.component

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

private class PerformLayoutAction(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(layout: Placeable.PlacementScope) {
        measurer.performLayout(layout, measurables, placeableMap)
    }
}
