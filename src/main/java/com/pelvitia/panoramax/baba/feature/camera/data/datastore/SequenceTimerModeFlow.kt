/*
 * Turns a flow of nullable strings into a flow of TimerMode by wrapping each downstream collector
 * in SequenceTimerModeCollector; nothing runs until collect is called.
 */
package com.pelvitia.panoramax.baba.feature.camera.data.datastore

import com.pelvitia.panoramax.baba.feature.camera.domain.model.TimerMode

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SequenceTimerModeFlow(
    private val source: Flow<String?>,
) : Flow<TimerMode> {
    override suspend fun collect(collector: FlowCollector<TimerMode>) {
        source.collect(SequenceTimerModeCollector(collector))
    }
}
