/*
 * Converts a flow of SequenceDetailResult into a flow of OnSequenceDetailReceivedEffect without an
 * operator: collecting it collects the upstream through an EffectMapCollector.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.SequenceDetailResult
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect.OnSequenceDetailReceivedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EffectMapFlow(
    private val upstream: Flow<SequenceDetailResult>,
) : Flow<OnSequenceDetailReceivedEffect> {
    /**
     * Nothing is shared between calls, so every collect restarts the upstream.
     */
    override suspend fun collect(collector: FlowCollector<OnSequenceDetailReceivedEffect>) = upstream.collect(EffectMapCollector(collector))
}
