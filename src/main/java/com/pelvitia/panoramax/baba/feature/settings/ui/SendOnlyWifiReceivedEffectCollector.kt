/*
 * Lets a collector of OnSendOnlyWifiReceivedEffect take raw upstream values, wrapping each one in
 * that effect.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnSendOnlyWifiReceivedEffect
import kotlinx.coroutines.flow.FlowCollector

class SendOnlyWifiReceivedEffectCollector<T>(
    private val collector: FlowCollector<OnSendOnlyWifiReceivedEffect>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws on any null or non-Boolean value, which ends the collection.
        collector.emit(OnSendOnlyWifiReceivedEffect(value as Boolean))
    }
}
