/*
 * Turns a stream of map styles into a stream of map-style-received effects, and does nothing until
 * it is collected.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.MapStyle
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect.OnMapStyleReceivedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapStyleEffectFlow(private val source: Flow<MapStyle>) : Flow<OnMapStyleReceivedEffect> {
    override suspend fun collect(collector: FlowCollector<OnMapStyleReceivedEffect>) {
        // Each collection starts a new collection of the source; each style is mapped by
        // MapStyleEffectCollector and emitted downstream in the collecting coroutine.
        source.collect(MapStyleEffectCollector(collector))
    }
}
