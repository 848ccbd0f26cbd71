/*
 * Writes the missing-location flag into preferences as a plain boolean.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setMissingLocationSettings(enable: Boolean) {
    this[KEY_MISSING_LOCATION] = enable
}
