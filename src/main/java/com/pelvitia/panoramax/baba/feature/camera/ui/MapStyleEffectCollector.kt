/*
 * Adapts a collector of OnMapStyleReceivedEffect to take raw values. Each one is cast to MapStyle,
 * mapped with toUiModel and wrapped in the effect before it goes downstream.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.domain.model.MapStyle
import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnMapStyleReceivedEffect
import kotlinx.coroutines.flow.FlowCollector

internal class MapStyleEffectCollector<T>(
    private val downstream: FlowCollector<OnMapStyleReceivedEffect>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is unchecked against T. A non-MapStyle value throws ClassCastException and ends
        // collection.
        OnMapStyleReceivedEffect((value as MapStyle).toUiModel()).let { downstream.emit(it) }
    }
}
