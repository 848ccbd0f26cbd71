/*
 * Turns each preference snapshot from the upstream flow into the SD-card storage preference, one
 * value per snapshot, with no caching between collectors.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferSdCardStorageFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Unlike the two flags above, a missing key reads as false, so SD-card storage stays off
        // until set.
        upstream.collect { preferences -> collector.emit(preferences[KEY_PREFER_SD_CARD_STORAGE] ?: false) }
    }
}
