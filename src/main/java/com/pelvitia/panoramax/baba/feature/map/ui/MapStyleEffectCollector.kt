/*
 * Maps each MapStyle it receives to its UI model and emits it, inside an OnMapStyleReceivedEffect,
 * to the wrapped collector; MapStyleEffectFlow supplies the values.
 */
package com.pelvitia.panoramax.baba.feature.map.ui

import com.pelvitia.panoramax.baba.feature.map.domain.model.MapStyle
import com.pelvitia.panoramax.baba.feature.map.ui.mapper.toUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect.OnMapStyleReceivedEffect

import kotlinx.coroutines.flow.FlowCollector

class MapStyleEffectCollector<in T>(
    private val collector: FlowCollector<OnMapStyleReceivedEffect>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a MapStyle throws here, and the exception propagates out of collect.
        value as MapStyle
        collector.emit(
            OnMapStyleReceivedEffect(
                value.toUiModel()
            )
        )
    }
}
