/*
 * Presents a CropMode flow as an effect flow. Nothing runs until collect is called, and each call
 * starts its own upstream collection.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.domain.model.CropMode
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnCropModeReceivedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CropModeEffectFlow(
    private val upstream: Flow<CropMode>,
) : Flow<OnCropModeReceivedEffect> {

    override suspend fun collect(collector: FlowCollector<OnCropModeReceivedEffect>) {
        // A new adapter wraps the caller's collector for each call; upstream errors propagate to
        // the caller.
        upstream.collect(CropModeEffectCollector(downstream = collector))
    }
}
