package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnCameraZoomRatioReceivedEffect
import kotlinx.coroutines.flow.FlowCollector

internal class ZoomRatioEffectCollector(
    private val downstream: FlowCollector<OnCameraZoomRatioReceivedEffect>,
) : FlowCollector<Float?> {

    /**
     * The ratio is forwarded as received, null included (no ratio kept), with no clamping, rounding or
     * dropping of repeats.
     */
    override suspend fun emit(value: Float?) {
        downstream.emit(
            OnCameraZoomRatioReceivedEffect(value),
        )
    }
}
