/*
 * Exposes a Preferences flow as a flow of hand mode values, handing the per-snapshot mapping to
 * HandModeFlowCollector on every collect call.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.datastore

import androidx.datastore.preferences.core.Preferences
import com.pelvitia.panoramax.baba.lib.ssot.api.model.HandModeDso
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow mapper for hand mode setting
 */
class HandModeFlow(private val flow: Flow<Preferences>) : Flow<HandModeDso> {
    override suspend fun collect(collector: FlowCollector<HandModeDso>) {
        flow.collect(HandModeFlowCollector(collector))
    }
}
