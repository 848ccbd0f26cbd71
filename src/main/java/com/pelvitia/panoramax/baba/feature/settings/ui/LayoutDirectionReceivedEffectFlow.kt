/*
 * Exposes a Flow<LayoutDirection> as a Flow of OnLayoutDirectionReceived. Each collect call
 * collects the source flow again through a new LayoutDirectionReceivedEffectCollector, so every
 * direction the source emits arrives wrapped.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

import com.pelvitia.panoramax.baba.feature.settings.domain.model.LayoutDirection
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnLayoutDirectionReceived
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LayoutDirectionReceivedEffectFlow(
    private val effectFlow: Flow<LayoutDirection>
) : Flow<OnLayoutDirectionReceived> {
    override suspend fun collect(collector: FlowCollector<OnLayoutDirectionReceived>) {
        // Exceptions from either side propagate to the caller.
        effectFlow.collect(
            collector = LayoutDirectionReceivedEffectCollector(collector)
        )
    }
}
