/*
 * Stores a hand mode as its name string, so persisted values follow that name exactly.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.pelvitia.panoramax.baba.lib.ssot.api.model.HandModeDso

internal fun MutablePreferences.setHandModeSettings(handModeDso: HandModeDso) {
    this[KEY_HAND_MODE] = handModeDso.name
}
