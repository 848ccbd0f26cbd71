/*
 * Turns each preference snapshot from the upstream flow into the low-brightness setting, one value
 * per snapshot, with no caching between collectors.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LowBrightnessEnabledFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A missing key reads as true, so the feature counts as on until a value is stored.
        upstream.collect { preferences -> collector.emit(preferences[KEY_LOW_BRIGHTNESS] ?: true) }
    }
}
