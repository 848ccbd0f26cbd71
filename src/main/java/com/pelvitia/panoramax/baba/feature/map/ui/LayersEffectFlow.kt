/*
 * Exposes a Flow of layer sets as a Flow of layer-visibility effects by wrapping each downstream
 * collector in LayersEffectCollector.
 */
package com.pelvitia.panoramax.baba.feature.map.ui

import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect.OnLayersPanoramaxVisibleReceivedEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LayersEffectFlow(
    private val upstream: Flow<Set<*>>,
) : Flow<OnLayersPanoramaxVisibleReceivedEffect> {

    override suspend fun collect(collector: FlowCollector<OnLayersPanoramaxVisibleReceivedEffect>) {
        // The upstream runs once for each collect call, and each value is converted as it arrives.
        upstream.collect(LayersEffectCollector(collector))
    }
}
