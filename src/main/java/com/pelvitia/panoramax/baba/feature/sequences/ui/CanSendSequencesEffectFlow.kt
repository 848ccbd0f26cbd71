/*
 * Exposes the source as a cold flow of effects: each collect subscribes to the source and routes
 * its values through CanSendSequencesEffectCollector.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui

import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect.OnCanSendSequencesReceivedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the source flow of booleans to [OnCanSendSequencesReceivedEffect]s.
 */
public class CanSendSequencesEffectFlow(
    private val source: Flow<Any?>,
) : Flow<OnCanSendSequencesReceivedEffect> {
    override suspend fun collect(collector: FlowCollector<OnCanSendSequencesReceivedEffect>) {
        // Source values are expected to be Booleans.
        source.collect(CanSendSequencesEffectCollector<Any?>(collector))
    }
}
