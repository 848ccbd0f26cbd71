package com.pelvitia.panoramax.baba.lib.ssot.impl.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Key names are what gets persisted, so renaming one loses values already saved.
 */
private val KEY_USER_ID: Preferences.Key<String> = stringPreferencesKey("USER_ID")

private val KEY_USER_NAME: Preferences.Key<String> = stringPreferencesKey("USER_NAME")

private val KEY_HAS_ACCEPTED_TERMS_OF_SERVICE: Preferences.Key<String> =
    stringPreferencesKey("HAS_ACCEPTED_TERMS_OF_SERVICE")
