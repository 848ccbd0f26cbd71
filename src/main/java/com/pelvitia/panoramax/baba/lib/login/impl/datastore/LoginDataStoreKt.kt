/*
 * Preference keys for the stored instance and token, plus a default instance built from remote
 * settings with literal fallback values.
 */
package com.pelvitia.panoramax.baba.lib.login.impl.datastore

import androidx.datastore.preferences.core.stringPreferencesKey

import com.pelvitia.panoramax.baba.lib.login.impl.model.InstanceEntity
import com.pelvitia.panoramax.baba.lib.remote.api.RemoteSettings

/**
 * These key names identify stored values, so renaming either leaves previously saved data unread.
 */
internal val INSTANCE_KEY = stringPreferencesKey("INSTANCE")
internal val KEY_TOKEN = stringPreferencesKey("TOKEN")
/**
 * A getter, not a stored value: each access builds a new InstanceEntity and reads RemoteSettings
 * again.
 */
val DEFAULT_INSTANCE get() = InstanceEntity(
    RemoteSettings.url(RemoteSettings.DEFAULT_INSTANCE_URL, "https://panoramax.openstreetmap.fr"),
    RemoteSettings.url(
        RemoteSettings.DEFAULT_INSTANCE_LOGO_URL,
        "https://wiki.openstreetmap.org/w/images/thumb/e/ec/Logo-OSM-FR-2026.svg/500px-Logo-OSM-FR-2026.svg.png",
    ),
    "OSM-FR",
    "France",
    "CC-BY-SA-4.0"
)
