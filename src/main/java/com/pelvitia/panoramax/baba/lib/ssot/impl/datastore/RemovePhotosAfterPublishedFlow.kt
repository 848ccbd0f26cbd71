/*
 * Maps each upstream preferences snapshot to the KEY_REMOVE_PHOTOS_AFTER_PUBLISHED value, emitting
 * true when the key is absent.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RemovePhotosAfterPublishedFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits once per snapshot, even when the value has not changed.
        upstream.collect { prefs ->
            collector.emit(prefs[KEY_REMOVE_PHOTOS_AFTER_PUBLISHED] ?: true)
        }
    }
}
