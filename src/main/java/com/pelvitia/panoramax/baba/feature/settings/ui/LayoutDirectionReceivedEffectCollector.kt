/*
 * Adapts a collector of OnLayoutDirectionReceived to accept domain LayoutDirection values. Each
 * value is wrapped unchanged, with no mapping, and emitted to the wrapped collector.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

import com.pelvitia.panoramax.baba.feature.settings.domain.model.LayoutDirection
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnLayoutDirectionReceived
import kotlinx.coroutines.flow.FlowCollector

class LayoutDirectionReceivedEffectCollector(
    private val collector: FlowCollector<OnLayoutDirectionReceived>
) : FlowCollector<LayoutDirection> {
    override suspend fun emit(value: LayoutDirection) {
        // The call suspends until the wrapped collector finishes.
        collector.emit(
            value = OnLayoutDirectionReceived(value)
        )
    }
}
