/*
 * Lets a collector of OnRemovePhotosAfterPublishedReceivedEffect take raw upstream values,
 * wrapping each one in that effect before passing it on.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnRemovePhotosAfterPublishedReceivedEffect
import kotlinx.coroutines.flow.FlowCollector

class RemovePhotosAfterPublishedReceivedEffectCollector<T>(
    private val collector: FlowCollector<OnRemovePhotosAfterPublishedReceivedEffect>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws on any null or non-Boolean value, so that value never reaches the
        // downstream collector.
        collector.emit(OnRemovePhotosAfterPublishedReceivedEffect(value as Boolean))
    }
}
