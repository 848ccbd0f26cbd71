/*
 * Wraps each received instance URL string in OnUserInstanceUrlReceivedEffect and passes it
 * downstream in arrival order.
 */
package com.pelvitia.panoramax.baba.feature.map.ui

import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect.OnUserInstanceUrlReceivedEffect
import kotlinx.coroutines.flow.FlowCollector

class UserInstanceUrlEffectCollector(
    private val collector: FlowCollector<OnUserInstanceUrlReceivedEffect>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Suspends until the downstream emit returns, so backpressure reaches the source.
        collector.emit(OnUserInstanceUrlReceivedEffect(value))
    }
}
