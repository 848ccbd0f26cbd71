/*
 * Maps each upstream preferences snapshot to the KEY_SHOW_ACCURACY value, emitting false when the
 * key is absent.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowAccuracyFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each call to collect starts its own collection of upstream.
        upstream.collect { prefs ->
            collector.emit(prefs[KEY_SHOW_ACCURACY] ?: false)
        }
    }
}
