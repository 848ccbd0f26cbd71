/*
 * Copies each field of a capture trigger into its own preference key, so enabled, distance and
 * rotation always move together in one call.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.pelvitia.panoramax.baba.lib.ssot.api.model.CaptureTriggerDso

internal fun MutablePreferences.setCaptureTriggerSettings(captureTrigger: CaptureTriggerDso) {
    this[KEY_CAPTURE_TRIGGER_ENABLED] = captureTrigger.enabled
    this[KEY_CAPTURE_TRIGGER_DISTANCE] = captureTrigger.distanceMeters
    this[KEY_CAPTURE_TRIGGER_ROTATION] = captureTrigger.rotationDegrees
}
