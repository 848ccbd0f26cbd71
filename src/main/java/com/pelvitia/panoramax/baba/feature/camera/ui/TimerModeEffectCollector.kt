/*
 * Lets a collector of OnSequenceTimerReceivedEffect sit on a raw flow. Each value is cast to
 * TimerMode, converted to its UI model and emitted downstream, suspending until downstream accepts
 * it.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.domain.model.TimerMode
import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnSequenceTimerReceivedEffect
import kotlinx.coroutines.flow.FlowCollector

internal class TimerModeEffectCollector<T>(
    private val downstream: FlowCollector<OnSequenceTimerReceivedEffect>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value of any type other than TimerMode makes this cast throw ClassCastException, which
        // stops the collection.
        OnSequenceTimerReceivedEffect((value as TimerMode).toUiModel()).let {
            downstream.emit(it)
        }
    }
}
