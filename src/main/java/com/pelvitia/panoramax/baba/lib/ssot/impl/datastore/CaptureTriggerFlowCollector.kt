/*
 * Converts each Preferences snapshot into a CaptureTriggerDso and forwards it, filling any missing
 * key with a default so downstream always receives a complete value.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.datastore

import androidx.datastore.preferences.core.Preferences
import com.pelvitia.panoramax.baba.lib.ssot.api.model.CaptureTriggerDso
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector for capture trigger settings
 */
class CaptureTriggerFlowCollector(private val collector: FlowCollector<CaptureTriggerDso>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key means enabled, while a stored false still overrides that default.
        val enabled = value[KEY_CAPTURE_TRIGGER_ENABLED] ?: true
        val distanceMeters = value[KEY_CAPTURE_TRIGGER_DISTANCE] ?: DEFAULT_CAPTURE_DISTANCE_METERS
        val rotationDegrees = value[KEY_CAPTURE_TRIGGER_ROTATION] ?: DEFAULT_CAPTURE_ROTATION_DEGREES

        val data = CaptureTriggerDso(
            enabled,
            distanceMeters,
            rotationDegrees
        )
        collector.emit(data)
    }
}
