/*
 * Turns each Boolean from the given flow into a low-brightness-enabled effect, keeping the values'
 * order and count.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnLowBrightnessEnabledReceivedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LowBrightnessEnabledEffectFlow(private val flow: Flow<Boolean>) : Flow<OnLowBrightnessEnabledReceivedEffect> {
    override suspend fun collect(collector: FlowCollector<OnLowBrightnessEnabledReceivedEffect>) {
        // The emit runs inside the source's collect block with no buffer, so a slow downstream
        // collector suspends the source.
        flow.collect { collector.emit(OnLowBrightnessEnabledReceivedEffect(it)) }
    }
}
