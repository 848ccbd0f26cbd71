/*
 * Turns a Flow<FlashMode> into a flow of OnPhotoFlashModeReceivedEffect. Each collect call
 * collects the source again through a new FlashModeEffectCollector, so values are mapped one at a
 * time as they arrive.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.domain.model.FlashMode
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnPhotoFlashModeReceivedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FlashModeEffectFlow(
    private val source: Flow<FlashMode>,
) : Flow<OnPhotoFlashModeReceivedEffect> {
    override suspend fun collect(collector: FlowCollector<OnPhotoFlashModeReceivedEffect>) {
        // Suspends until the source collect returns, and passes source or mapping exceptions up to
        // the caller.
        source.collect(
            FlashModeEffectCollector(collector),
        )
    }
}
