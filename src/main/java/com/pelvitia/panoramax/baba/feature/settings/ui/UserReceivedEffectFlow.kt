/*
 * Exposes a Flow<User> as a Flow of OnUserReceivedEffect. Nothing runs until collect is called,
 * and each collect call collects the source flow again through a new UserReceivedEffectCollector.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

import com.pelvitia.panoramax.baba.feature.settings.domain.model.User
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnUserReceivedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserReceivedEffectFlow(
    private val effectFlow: Flow<User>
) : Flow<OnUserReceivedEffect> {
    override suspend fun collect(collector: FlowCollector<OnUserReceivedEffect>) {
        // Errors from the source flow propagate out of collect.
        effectFlow.collect(
            collector = UserReceivedEffectCollector(collector)
        )
    }
}
