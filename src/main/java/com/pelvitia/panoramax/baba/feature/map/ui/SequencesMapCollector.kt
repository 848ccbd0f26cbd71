package com.pelvitia.panoramax.baba.feature.map.ui

import com.pelvitia.panoramax.baba.feature.map.domain.model.Sequence
import com.pelvitia.panoramax.baba.feature.map.ui.mapper.toUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect.OnSequencesReceivedEffect
import kotlinx.coroutines.flow.FlowCollector

// Turns each received sequence list into an effect for the downstream collector.
class SequencesMapCollector<T>(private val collector: FlowCollector<OnSequencesReceivedEffect>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be List<Sequence>: a non-list throws ClassCastException here, and wrong
        // element types fail later.
        val effect = OnSequencesReceivedEffect((value as List<Sequence>).toUiModel())
        collector.emit(effect)
    }
}
