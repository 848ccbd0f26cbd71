/*
 * Adapts a collector of OnUserReceivedEffect to accept domain User values. Each user is wrapped as
 * it is and forwarded, and the call suspends until downstream handling finishes.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

import com.pelvitia.panoramax.baba.feature.settings.domain.model.User
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnUserReceivedEffect
import kotlinx.coroutines.flow.FlowCollector

class UserReceivedEffectCollector(
    private val collector: FlowCollector<OnUserReceivedEffect>
) : FlowCollector<User> {
    override suspend fun emit(value: User) {
        collector.emit(
            value = OnUserReceivedEffect(value)
        )
    }
}
