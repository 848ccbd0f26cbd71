/*
 * Wraps an untyped upstream Flow and presents it as a Flow of OnSequencesReceivedEffect, handing
 * each downstream collector to SequencesMapCollector for conversion.
 */
package com.pelvitia.panoramax.baba.feature.map.ui

import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect.OnSequencesReceivedEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SequencesEffectFlow(
    private val upstream: Flow<*>,
) : Flow<OnSequencesReceivedEffect> {
    override suspend fun collect(collector: FlowCollector<OnSequencesReceivedEffect>) {
        upstream.collect(SequencesMapCollector(collector))
    }
}
