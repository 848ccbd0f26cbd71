package com.pelvitia.panoramax.baba.lib.login.impl.datastore

import androidx.datastore.preferences.core.stringPreferencesKey

import com.pelvitia.panoramax.baba.lib.login.impl.model.InstanceEntity

/**
 * These strings are the stored preference names; renaming either orphans values already saved on
 * devices.
 */
private val INSTANCE_KEY = stringPreferencesKey("INSTANCE")
private val KEY_TOKEN = stringPreferencesKey("TOKEN")
val DEFAULT_INSTANCE = InstanceEntity(
    "https://panoramax.openstreetmap.fr",
    "https://wiki.openstreetmap.org/w/images/thumb/e/ec/Logo-OSM-FR-2026.svg/500px-Logo-OSM-FR-2026.svg.png",
    "OSM-FR",
    "France",
    "CC-BY-SA-4.0"
)
