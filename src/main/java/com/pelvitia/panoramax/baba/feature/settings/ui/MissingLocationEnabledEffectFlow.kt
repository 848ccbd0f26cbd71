/*
 * Maps each Boolean of the given flow to a missing-location-enabled effect, one effect per value,
 * in order.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnMissingLocationEnabledReceivedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MissingLocationEnabledEffectFlow(private val flow: Flow<Boolean>) : Flow<OnMissingLocationEnabledReceivedEffect> {
    override suspend fun collect(collector: FlowCollector<OnMissingLocationEnabledReceivedEffect>) {
        // Nothing is filtered here: repeated values are emitted again, and each new collector
        // re-collects the source.
        flow.collect { collector.emit(OnMissingLocationEnabledReceivedEffect(it)) }
    }
}
