/*
 * Turns each set of MapLayer values it receives into an OnLayersPanoramaxVisibleReceivedEffect
 * carrying the toUiModel result, then emits that effect to the wrapped collector.
 */
package com.pelvitia.panoramax.baba.feature.map.ui

import com.pelvitia.panoramax.baba.feature.map.domain.model.MapLayer
import com.pelvitia.panoramax.baba.feature.map.ui.mapper.toUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect.OnLayersPanoramaxVisibleReceivedEffect

import kotlinx.coroutines.flow.FlowCollector

class LayersEffectCollector<in T>(
    private val collector: FlowCollector<OnLayersPanoramaxVisibleReceivedEffect>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only the Set type is checked at runtime, not the element type, so a value that is not a
        // set throws here.
        value as Set<MapLayer>
        collector.emit(
            OnLayersPanoramaxVisibleReceivedEffect(
                value.toUiModel()
            )
        )
    }
}
