/*
 * Lets a collector of OnKeepCameraZoomReceivedEffect take raw upstream values, wrapping each one
 * in that effect.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnKeepCameraZoomReceivedEffect
import kotlinx.coroutines.flow.FlowCollector

class KeepCameraZoomReceivedEffectCollector<T>(
    private val collector: FlowCollector<OnKeepCameraZoomReceivedEffect>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws on any null or non-Boolean value, which ends the collection.
        collector.emit(OnKeepCameraZoomReceivedEffect(value as Boolean))
    }
}
