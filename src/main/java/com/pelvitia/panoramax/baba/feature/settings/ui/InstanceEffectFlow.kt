/*
 * Wraps each instance UI model from the given flow in a received-instance effect, one-for-one and
 * in arrival order.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

import com.pelvitia.panoramax.baba.feature.settings.ui.model.InstanceUiModel
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect.OnInstanceReceivedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InstanceEffectFlow(private val flow: Flow<InstanceUiModel>) : Flow<OnInstanceReceivedEffect> {
    override suspend fun collect(collector: FlowCollector<OnInstanceReceivedEffect>) {
        // Every collect starts a new collection of the wrapped flow, and its errors and completion
        // pass straight through.
        flow.collect { collector.emit(OnInstanceReceivedEffect(it)) }
    }
}
