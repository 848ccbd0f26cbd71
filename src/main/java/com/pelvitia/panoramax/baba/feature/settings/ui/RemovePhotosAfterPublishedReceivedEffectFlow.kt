/*
 * Turns a source flow into a flow of OnRemovePhotosAfterPublishedReceivedEffect, emitting one
 * effect for each source value, in the same order.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnRemovePhotosAfterPublishedReceivedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RemovePhotosAfterPublishedReceivedEffectFlow<T>(
    private val source: Flow<T>
) : Flow<OnRemovePhotosAfterPublishedReceivedEffect> {
    override suspend fun collect(collector: FlowCollector<OnRemovePhotosAfterPublishedReceivedEffect>) {
        // The source is collected afresh on every collect call, and this flow completes or fails
        // exactly when that collection does.
        source.collect(RemovePhotosAfterPublishedReceivedEffectCollector(collector))
    }
}
