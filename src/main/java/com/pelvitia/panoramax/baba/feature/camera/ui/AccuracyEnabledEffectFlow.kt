/*
 * Adapts a stream of booleans into accuracy-display effects for the camera state machine, emitting
 * one effect per source value in the same order. Nothing happens until the resulting flow is
 * collected.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnIsShowAccuracyEnabledReceivedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper that maps enabled-state updates to
 * [OnIsShowAccuracyEnabledReceivedEffect] values.
 */
internal class AccuracyEnabledEffectFlow(
    private val source: Flow<Boolean>,
) : Flow<OnIsShowAccuracyEnabledReceivedEffect> {
    override suspend fun collect(collector: FlowCollector<OnIsShowAccuracyEnabledReceivedEffect>) {
        // Each collection of this flow collects the source again, so a one-shot source is read
        // again every time.
        source.collect { enabled ->
            collector.emit(OnIsShowAccuracyEnabledReceivedEffect(enabled))
        }
    }
}
