/*
 * Turns a flow of instance URL strings into a flow of OnUserInstanceUrlReceivedEffect by routing
 * collection through UserInstanceUrlEffectCollector.
 */
package com.pelvitia.panoramax.baba.feature.map.ui

import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect.OnUserInstanceUrlReceivedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserInstanceUrlEffectFlow(
    private val flow: Flow<String>,
) : Flow<OnUserInstanceUrlReceivedEffect> {
    override suspend fun collect(collector: FlowCollector<OnUserInstanceUrlReceivedEffect>) {
        // Nothing runs until collect is called. Each call collects the source again with a new
        // collector. Source errors pass through uncaught.
        flow.collect(
            UserInstanceUrlEffectCollector(collector),
        )
    }
}
