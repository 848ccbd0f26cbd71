/*
 * Adapts a collector so that each value passed in reaches the wrapped collector as an
 * OnCanSendSequencesReceivedEffect.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui

import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect.OnCanSendSequencesReceivedEffect
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps each received boolean into an [OnCanSendSequencesReceivedEffect].
 */
public class CanSendSequencesEffectCollector<T>(
    private val collector: FlowCollector<OnCanSendSequencesReceivedEffect>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be Booleans; anything else, null included, makes the cast throw.
        collector.emit(OnCanSendSequencesReceivedEffect(value as Boolean))
    }
}
