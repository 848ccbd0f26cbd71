/*
 * Converts stored capture triggers into state-machine effects. Each domain trigger from the source
 * is mapped to its UI model with toUiModel and wrapped in one effect, keeping source order.
 * CameraViewModel uses it on the observed trigger flow after nulls are filtered out, so
 * awaitNextCapture sees the latest trigger in uiState.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.domain.model.CaptureTrigger
import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnCaptureTriggerReceivedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper that converts domain capture triggers into UI effects for the state machine.
 */
internal class CaptureTriggerEffectFlow(
    private val source: Flow<CaptureTrigger>,
) : Flow<OnCaptureTriggerReceivedEffect> {
    override suspend fun collect(collector: FlowCollector<OnCaptureTriggerReceivedEffect>) {
        source.collect { captureTrigger ->
            collector.emit(OnCaptureTriggerReceivedEffect(captureTrigger.toUiModel()))
        }
    }
}
