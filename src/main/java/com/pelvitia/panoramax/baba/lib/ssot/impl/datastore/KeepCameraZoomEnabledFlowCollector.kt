/*
 * Maps each Preferences snapshot to the keep camera zoom flag and forwards it, one emission per
 * upstream snapshot.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector for keep camera zoom enabled setting
 */
class KeepCameraZoomEnabledFlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key means the setting is off.
        val keepEnabled = value[KEY_KEEP_CAMERA_ZOOM] ?: false
        collector.emit(keepEnabled)
    }
}
