/*
 * Reads the sequence timer mode entry from each Preferences snapshot and passes it downstream,
 * emitting null when the key is absent.
 */
package com.pelvitia.panoramax.baba.feature.camera.data.datastore

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

internal class SequenceTimerModeRawCollector(
    private val collector: FlowCollector<String?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[KEY_SEQUENCE_TIMER_MODE])
    }
}
