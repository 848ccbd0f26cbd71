/*
 * Turns a nullable zoom-ratio flow into an effect flow. Each collect call collects upstream
 * through a new ZoomRatioEffectCollector, and upstream errors reach the caller.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnCameraZoomRatioReceivedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ZoomRatioEffectFlow(
    private val upstream: Flow<Float?>,
) : Flow<OnCameraZoomRatioReceivedEffect> {

    override suspend fun collect(collector: FlowCollector<OnCameraZoomRatioReceivedEffect>) {
        upstream.collect(ZoomRatioEffectCollector(downstream = collector))
    }
}
