/*
 * Wraps a Flow of MapStyle so that collectors receive OnMapStyleReceivedEffect values instead,
 * converting each style through MapStyleEffectCollector.
 */
package com.pelvitia.panoramax.baba.feature.map.ui

import com.pelvitia.panoramax.baba.feature.map.domain.model.MapStyle
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect.OnMapStyleReceivedEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapStyleEffectFlow(
    private val upstream: Flow<MapStyle>,
) : Flow<OnMapStyleReceivedEffect> {
    override suspend fun collect(collector: FlowCollector<OnMapStyleReceivedEffect>) {
        // Each emission reaches the downstream collector directly, in upstream order and without
        // buffering.
        upstream.collect(MapStyleEffectCollector(collector))
    }
}
