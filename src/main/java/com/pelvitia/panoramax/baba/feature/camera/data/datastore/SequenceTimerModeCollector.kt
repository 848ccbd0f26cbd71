/*
 * Adapts a collector of TimerMode so it accepts string values, converting each through
 * TimerMode.valueOf; a null value fails the cast and throws.
 */
package com.pelvitia.panoramax.baba.feature.camera.data.datastore

import com.pelvitia.panoramax.baba.feature.camera.domain.model.TimerMode

import kotlinx.coroutines.flow.FlowCollector

internal class SequenceTimerModeCollector(
    private val collector: FlowCollector<TimerMode>,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        collector.emit(TimerMode.valueOf(value as String))
    }
}
