/*
 * Writes the show-accuracy flag into preferences as a plain boolean.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setShowAccuracySettings(enable: Boolean) {
    this[KEY_SHOW_ACCURACY] = enable
}
