/*
 * Maps a Flow<MapStyle> to OnMapStyleReceivedEffect values by running the source through a
 * MapStyleEffectCollector. This happens again on each collect call.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.domain.model.MapStyle
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnMapStyleReceivedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapStyleEffectFlow(
    private val source: Flow<MapStyle>,
) : Flow<OnMapStyleReceivedEffect> {
    override suspend fun collect(collector: FlowCollector<OnMapStyleReceivedEffect>) {
        // Returns only when the source collect returns. Any failure in the source or in the
        // mapping reaches the caller.
        source.collect(MapStyleEffectCollector(collector))
    }
}
