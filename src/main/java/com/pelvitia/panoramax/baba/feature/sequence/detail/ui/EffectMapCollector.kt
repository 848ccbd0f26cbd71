/*
 * Adapts a collector of OnSequenceDetailReceivedEffect into one that accepts upstream results,
 * forwarding each emission straight through without buffering.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.SequenceDetailResult
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect.OnSequenceDetailReceivedEffect
import kotlinx.coroutines.flow.FlowCollector

// Wraps each received SequenceDetailResult in an OnSequenceDetailReceivedEffect.
class EffectMapCollector<T>(
    private val collector: FlowCollector<OnSequenceDetailReceivedEffect>,
) : FlowCollector<T> {
    /**
     * The cast throws ClassCastException for any value that is not a SequenceDetailResult, so T
     * must be that type.
     */
    override suspend fun emit(value: T) = collector.emit(value = OnSequenceDetailReceivedEffect(value as SequenceDetailResult))
}
