/*
 * Wraps an effect collector so it accepts CropMode values, turning each one into an
 * OnCropModeReceivedEffect.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.domain.model.CropMode
import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnCropModeReceivedEffect
import kotlinx.coroutines.flow.FlowCollector

class CropModeEffectCollector(
    private val downstream: FlowCollector<OnCropModeReceivedEffect>,
) : FlowCollector<CropMode> {

    override suspend fun emit(value: CropMode) {
        // Maps through toUiModel, then suspends until downstream returns, so values are never
        // buffered, filtered or reordered.
        downstream.emit(OnCropModeReceivedEffect(value.toUiModel()))
    }
}
