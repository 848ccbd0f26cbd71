/*
 * Presents a flow of strings as a flow of OnUserIdReceivedEffect by collecting the source through
 * a UserIdEffectCollector around the downstream collector.
 */
package com.pelvitia.panoramax.baba.feature.map.ui

import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect.OnUserIdReceivedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserIdEffectFlow(private val flow: Flow<String>) : Flow<OnUserIdReceivedEffect> {
    override suspend fun collect(collector: FlowCollector<OnUserIdReceivedEffect>) {
        // Each collect call builds a new wrapper and collects the source again.
        flow.collect(UserIdEffectCollector(collector))
    }
}
