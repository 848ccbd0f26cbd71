/*
 * Turns a source flow into a flow of OnKeepCameraZoomReceivedEffect, emitting one effect for each
 * source value, in the same order.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnKeepCameraZoomReceivedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class KeepCameraZoomReceivedEffectFlow<T>(
    private val source: Flow<T>
) : Flow<OnKeepCameraZoomReceivedEffect> {
    override suspend fun collect(collector: FlowCollector<OnKeepCameraZoomReceivedEffect>) {
        // Each collect starts a new collection of the source, and the source's completion or
        // failure passes straight to the caller.
        source.collect(KeepCameraZoomReceivedEffectCollector(collector))
    }
}
