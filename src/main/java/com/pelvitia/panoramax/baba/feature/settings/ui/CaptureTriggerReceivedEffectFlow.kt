/*
 * Exposes a Flow<CaptureTrigger> as a Flow of OnCaptureTriggerReceivedEffect. Nothing runs until
 * collect is called, and each collect call collects the source flow again through a fresh adapter.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

import com.pelvitia.panoramax.baba.feature.settings.domain.model.CaptureTrigger
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnCaptureTriggerReceivedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CaptureTriggerReceivedEffectFlow(
    private val effectFlow: Flow<CaptureTrigger>
) : Flow<OnCaptureTriggerReceivedEffect> {
    override suspend fun collect(collector: FlowCollector<OnCaptureTriggerReceivedEffect>) {
        // Exceptions from the source flow or the downstream collector propagate out of this
        // collect call.
        effectFlow.collect(
            collector = CaptureTriggerReceivedEffectCollector(collector)
        )
    }
}
