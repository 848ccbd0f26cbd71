package com.pelvitia.panoramax.baba.lib.ssot.impl.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Renaming a key name strands the value saved under the old name.
 */
private val KEY_MAP_STYLE: Preferences.Key<String> = stringPreferencesKey("MAP_STYLE")

private val KEY_LAYERS_PANORAMAX_VISIBLE: Preferences.Key<String> =
    stringPreferencesKey("LAYERS_PANORAMAX_VISIBLE")
