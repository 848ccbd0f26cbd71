/*
 * Wraps each user ID string it receives in an OnUserIdReceivedEffect and passes it straight to the
 * wrapped collector.
 */
package com.pelvitia.panoramax.baba.feature.map.ui

import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect.OnUserIdReceivedEffect

import kotlinx.coroutines.flow.FlowCollector

class UserIdEffectCollector<in T>(
    private val collector: FlowCollector<OnUserIdReceivedEffect>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null or non-string value throws here, before anything is emitted.
        value as String
        collector.emit(
            OnUserIdReceivedEffect(
                value
            )
        )
    }
}
