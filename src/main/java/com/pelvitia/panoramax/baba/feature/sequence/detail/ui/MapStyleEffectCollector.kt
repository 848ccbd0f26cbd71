package com.pelvitia.panoramax.baba.feature.sequence.detail.ui

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.MapStyle
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.mapper.toUiModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect.OnMapStyleReceivedEffect
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emitting suspends until the downstream collector has handled the effect, so the source waits on
 * slow consumers and their errors reach the source.
 */
internal class MapStyleEffectCollector(
    private val collector: FlowCollector<OnMapStyleReceivedEffect>,
) : FlowCollector<MapStyle> {
    // Maps each received map style to its UI model and forwards it as an effect
    override suspend fun emit(value: MapStyle) = collector.emit(
        OnMapStyleReceivedEffect(
            value.toUiModel(),
        ),
    )
}
