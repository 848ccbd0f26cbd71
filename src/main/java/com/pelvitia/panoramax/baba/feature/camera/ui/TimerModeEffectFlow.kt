/*
 * Exposes a Flow<TimerMode> as OnSequenceTimerReceivedEffect values. Every collect call collects
 * the source anew through a fresh TimerModeEffectCollector, which maps each value as it arrives.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.domain.model.TimerMode
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnSequenceTimerReceivedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TimerModeEffectFlow(
    private val source: Flow<TimerMode>,
) : Flow<OnSequenceTimerReceivedEffect> {
    override suspend fun collect(collector: FlowCollector<OnSequenceTimerReceivedEffect>) {
        // Suspends for as long as the source collect runs. Source and mapping exceptions propagate
        // to the caller.
        source.collect(
            TimerModeEffectCollector(collector),
        )
    }
}
