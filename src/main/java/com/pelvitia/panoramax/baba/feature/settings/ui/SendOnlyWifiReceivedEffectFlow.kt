/*
 * Turns a source flow into a flow of OnSendOnlyWifiReceivedEffect, emitting one effect for each
 * source value, in the same order.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnSendOnlyWifiReceivedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SendOnlyWifiReceivedEffectFlow<T>(
    private val source: Flow<T>
) : Flow<OnSendOnlyWifiReceivedEffect> {
    override suspend fun collect(collector: FlowCollector<OnSendOnlyWifiReceivedEffect>) {
        // Each collect starts a new collection of the source, and the source's completion or
        // failure passes straight to the caller.
        source.collect(SendOnlyWifiReceivedEffectCollector(collector))
    }
}
