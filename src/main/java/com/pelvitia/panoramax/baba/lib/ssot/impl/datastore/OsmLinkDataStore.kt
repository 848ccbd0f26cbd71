package com.pelvitia.panoramax.baba.lib.ssot.impl.datastore

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.pelvitia.panoramax.baba.lib.ssot.api.model.LinkedPhotoDso
import kotlinx.serialization.json.Json

private val KEY_ACCESS_TOKEN = stringPreferencesKey("BLISS_VIBRISSE_ACCESS_TOKEN")
private val KEY_REFRESH_TOKEN = stringPreferencesKey("BLISS_VIBRISSE_REFRESH_TOKEN")
private val KEY_EXPIRES_AT = longPreferencesKey("BLISS_VIBRISSE_EXPIRES_AT")
/**
 * Verifier and state must survive until the authorization redirect returns for the token exchange.
 */
private val KEY_PKCE_VERIFIER = stringPreferencesKey("BLISS_VIBRISSE_PKCE_VERIFIER")
private val KEY_PKCE_STATE = stringPreferencesKey("BLISS_VIBRISSE_PKCE_STATE")

private val KEY_LINK_BUTTON_VISIBLE = booleanPreferencesKey("BLISS_OSM_LINK_BUTTON_VISIBLE")

private val KEY_EV_CHARGING_THEME = booleanPreferencesKey("BLISS_OSM_EV_CHARGING_THEME")

/** Linked photos, stored as JSON-encoded [LinkedPhotoEntry] values. */
private val KEY_LINKED_PHOTOS = stringPreferencesKey("BLISS_OSM_LINKED_PHOTOS")

private val KEY_HELP_SEEN = booleanPreferencesKey("BLISS_OSM_LINK_HELP_SEEN")

private val KEY_PHOTO_ANNOTATION = booleanPreferencesKey("BLISS_PANORAMAX_PHOTO_ANNOTATION")

/**
 * Lets stored JSON carrying fields this entry lacks still decode instead of throwing.
 */
private val json = Json { ignoreUnknownKeys = true }

/**
 * Copies field for field, mirroring toDso; a field added to either type needs both mappings
 * updated.
 */
private fun LinkedPhotoDso.toEntry() = LinkedPhotoEntry(
  photoId = photoId,
  sequenceId = sequenceId,
  latitude = latitude,
  longitude = longitude,
  elementType = elementType,
  elementId = elementId,
)

private fun LinkedPhotoEntry.toDso() = LinkedPhotoDso(
  photoId = photoId,
  sequenceId = sequenceId,
  latitude = latitude,
  longitude = longitude,
  elementType = elementType,
  elementId = elementId,
)
