/*
 * Adapts a collector of OnCaptureTriggerReceivedEffect so it can receive domain CaptureTrigger
 * values. Each trigger is converted with toUiModel, wrapped in an effect and forwarded to the
 * wrapped collector.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

import com.pelvitia.panoramax.baba.feature.settings.domain.model.CaptureTrigger
import com.pelvitia.panoramax.baba.feature.settings.ui.mapper.toUiModel
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnCaptureTriggerReceivedEffect
import kotlinx.coroutines.flow.FlowCollector

class CaptureTriggerReceivedEffectCollector(
    private val collector: FlowCollector<OnCaptureTriggerReceivedEffect>
) : FlowCollector<CaptureTrigger> {
    override suspend fun emit(value: CaptureTrigger) {
        // The call suspends until the wrapped collector finishes, so the upstream flow waits on
        // downstream handling.
        collector.emit(
            value = OnCaptureTriggerReceivedEffect(value.toUiModel())
        )
    }
}
