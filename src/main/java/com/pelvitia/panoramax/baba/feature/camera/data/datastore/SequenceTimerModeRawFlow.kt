/*
 * Maps a Preferences flow to the raw timer mode string by wrapping the collector in
 * SequenceTimerModeRawCollector; feeding it into SequenceTimerModeFlow yields TimerMode values.
 */
package com.pelvitia.panoramax.baba.feature.camera.data.datastore

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SequenceTimerModeRawFlow(
    private val source: Flow<Preferences>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(SequenceTimerModeRawCollector(collector))
    }
}
