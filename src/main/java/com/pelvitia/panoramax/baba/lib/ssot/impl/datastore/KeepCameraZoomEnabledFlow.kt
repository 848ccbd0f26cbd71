/*
 * Exposes a Preferences flow as a Boolean flow for the keep camera zoom setting, wrapping each
 * downstream collector in KeepCameraZoomEnabledFlowCollector.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow mapper for keep camera zoom enabled setting
 */
class KeepCameraZoomEnabledFlow(private val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(KeepCameraZoomEnabledFlowCollector(collector))
    }
}
