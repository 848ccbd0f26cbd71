package com.pelvitia.panoramax.baba.lib.ssot.impl.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// ──────────────────────────────────────────────────────────────────
//  Flow helpers: extract a single key and map it to the right type.
// ──────────────────────────────────────────────────────────────────

class SendOnlyWifFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits on every Preferences change, including changes to other keys, so equal values may
        // repeat. An absent key reads as false.
        upstream.collect { prefs ->
            collector.emit(prefs[KEY_SEND_ONLY_WIFI] ?: false)
        }
    }
}
