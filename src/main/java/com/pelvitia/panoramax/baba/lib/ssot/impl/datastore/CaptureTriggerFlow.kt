/*
 * Exposes a Preferences flow as a flow of capture trigger settings by wrapping each downstream
 * collector in CaptureTriggerFlowCollector.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.datastore

import androidx.datastore.preferences.core.Preferences
import com.pelvitia.panoramax.baba.lib.ssot.api.model.CaptureTriggerDso
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow mapper for capture trigger settings
 */
class CaptureTriggerFlow(private val flow: Flow<Preferences>) : Flow<CaptureTriggerDso> {
    override suspend fun collect(collector: FlowCollector<CaptureTriggerDso>) {
        // Each collect call starts a new collection of the wrapped source flow.
        flow.collect(CaptureTriggerFlowCollector(collector))
    }
}
