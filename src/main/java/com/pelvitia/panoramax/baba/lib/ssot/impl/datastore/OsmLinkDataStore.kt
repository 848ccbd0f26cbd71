/*
 * Keeps OSM session tokens, a pending PKCE login, link display options and the photos linked to
 * OSM elements in one Preferences DataStore. Reads map dataStore.data or take its first snapshot,
 * and writes go through edit, which applies each block as one update. setPendingLogin stores a
 * verifier and state that consumePendingLogin returns once and deletes, while setTokens and
 * clearTokens manage the session keys. Linked photos are one JSON list of LinkedPhotoEntry,
 * converted to and from LinkedPhotoDso at the class boundary.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.pelvitia.panoramax.baba.lib.ssot.api.model.LinkedPhotoDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.OsmLinkOptionsDso
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

private val KEY_ACCESS_TOKEN = stringPreferencesKey("BLISS_VIBRISSE_ACCESS_TOKEN")
private val KEY_REFRESH_TOKEN = stringPreferencesKey("BLISS_VIBRISSE_REFRESH_TOKEN")
private val KEY_EXPIRES_AT = longPreferencesKey("BLISS_VIBRISSE_EXPIRES_AT")
private val KEY_PKCE_VERIFIER = stringPreferencesKey("BLISS_VIBRISSE_PKCE_VERIFIER")
private val KEY_PKCE_STATE = stringPreferencesKey("BLISS_VIBRISSE_PKCE_STATE")

private val KEY_LINK_BUTTON_VISIBLE = booleanPreferencesKey("BLISS_OSM_LINK_BUTTON_VISIBLE")

private val KEY_EV_CHARGING_THEME = booleanPreferencesKey("BLISS_OSM_EV_CHARGING_THEME")

/** Linked photos, stored as JSON-encoded [LinkedPhotoEntry] values. */
private val KEY_LINKED_PHOTOS = stringPreferencesKey("BLISS_OSM_LINKED_PHOTOS")

private val KEY_HELP_SEEN = booleanPreferencesKey("BLISS_OSM_LINK_HELP_SEEN")

private val KEY_PHOTO_ANNOTATION = booleanPreferencesKey("BLISS_PANORAMAX_PHOTO_ANNOTATION")

/**
 * Ignores extra fields in stored JSON, so entries holding fields LinkedPhotoEntry does not declare
 * still decode.
 */
private val json = Json { ignoreUnknownKeys = true }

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

class OsmLinkDataStore(private val dataStore: DataStore<Preferences>) {

    // Reports true when either token is present, so a stored refresh token alone still counts as
    // logged in.
    fun observeIsLogged(): Flow<Boolean> = dataStore.data.map { prefs ->
        (prefs[KEY_ACCESS_TOKEN] != null) || (prefs[KEY_REFRESH_TOKEN] != null)
    }

    // Snapshot of the stored session; refreshToken is null when none is stored.
    data class Tokens(
        val accessToken: String,
        val refreshToken: String?,
        val expiresAtSeconds: Long,
    )

    // Uses one snapshot and returns null without an access token, even if a refresh token is
    // stored; a missing expiry reads back as 0.
    suspend fun getTokens(): Tokens? {
        val prefs = dataStore.data.first()
        val accessToken = prefs[KEY_ACCESS_TOKEN] ?: return null
        return Tokens(
            accessToken = accessToken,
            refreshToken = prefs[KEY_REFRESH_TOKEN],
            expiresAtSeconds = prefs[KEY_EXPIRES_AT] ?: 0L,
        )
    }

    suspend fun setTokens(tokens: Tokens) {
        dataStore.edit { prefs ->
            prefs[KEY_ACCESS_TOKEN] = tokens.accessToken
            // A null refresh token leaves any earlier stored one in place instead of removing it.
            tokens.refreshToken?.let { prefs[KEY_REFRESH_TOKEN] = it }
            prefs[KEY_EXPIRES_AT] = tokens.expiresAtSeconds
        }
    }

    suspend fun clearTokens() {
        dataStore.edit { prefs ->
            prefs.remove(KEY_ACCESS_TOKEN)
            prefs.remove(KEY_REFRESH_TOKEN)
            prefs.remove(KEY_EXPIRES_AT)
        }
    }

    suspend fun setPendingLogin(verifier: String, state: String) {
        dataStore.edit { prefs ->
            prefs[KEY_PKCE_VERIFIER] = verifier
            prefs[KEY_PKCE_STATE] = state
        }
    }

    // Returns null unless both verifier and state are stored, e.g. a verifier without a state
    // gives null.
    suspend fun consumePendingLogin(): Pair<String, String>? {
        var result: Pair<String, String>? = null
        dataStore.edit { prefs ->
            val verifier = prefs[KEY_PKCE_VERIFIER]
            val state = prefs[KEY_PKCE_STATE]
            if (verifier != null && state != null) {
                result = verifier to state
            }
            // Both keys are removed in the same edit whatever was found, so a second call returns
            // null.
            prefs.remove(KEY_PKCE_VERIFIER)
            prefs.remove(KEY_PKCE_STATE)
        }
        return result
    }

    // Unset options default to a visible link button, with the EV charging theme, help seen and
    // photo annotation all off.
    fun observeLinkOptions(): Flow<OsmLinkOptionsDso> = dataStore.data.map { prefs ->
        OsmLinkOptionsDso(
            linkButtonVisible = prefs[KEY_LINK_BUTTON_VISIBLE] ?: true,
            evChargingTheme = prefs[KEY_EV_CHARGING_THEME] ?: false,
            helpSeen = prefs[KEY_HELP_SEEN] ?: false,
            photoAnnotation = prefs[KEY_PHOTO_ANNOTATION] ?: false,
        )
    }

    // Only ever sets true; nothing in this class resets the flag.
    suspend fun setHelpSeen() {
        dataStore.edit { prefs -> prefs[KEY_HELP_SEEN] = true }
    }

    suspend fun setPhotoAnnotation(enabled: Boolean) {
        dataStore.edit { prefs -> prefs[KEY_PHOTO_ANNOTATION] = enabled }
    }

    suspend fun setLinkButtonVisible(visible: Boolean) {
        dataStore.edit { prefs -> prefs[KEY_LINK_BUTTON_VISIBLE] = visible }
    }

    suspend fun setEvChargingTheme(enabled: Boolean) {
        dataStore.edit { prefs -> prefs[KEY_EV_CHARGING_THEME] = enabled }
    }

    fun observeLinkedPhotos(): Flow<List<LinkedPhotoDso>> = dataStore.data.map { prefs ->
        prefs.linkedPhotos().map { it.toDso() }
    }

    // Merging inside one edit keeps the read and write together. Example: stored [(p1, node, 5)]
    // plus new [(p1, node, 5), (p2, way, 7)] gives [(p1, node, 5), (p2, way, 7)], where the first
    // entry keeps the stored sequence and coordinates.
    suspend fun addLinkedPhotos(linkedPhotos: List<LinkedPhotoDso>) {
        dataStore.edit { prefs ->
            // Existing links are kept first; duplicates are keyed on photo and OSM element.
            val merged = (prefs.linkedPhotos() + linkedPhotos.map { it.toEntry() })
                .distinctBy { Triple(it.photoId, it.elementType, it.elementId) }
            prefs[KEY_LINKED_PHOTOS] = json.encodeToString(merged)
        }
    }

    // A missing key or undecodable JSON both yield an empty list, so the next addLinkedPhotos
    // overwrites a corrupt value with only the new entries.
    private fun Preferences.linkedPhotos(): List<LinkedPhotoEntry> {
        val raw = this[KEY_LINKED_PHOTOS] ?: return emptyList()
        return runCatching { json.decodeFromString<List<LinkedPhotoEntry>>(raw) }.getOrDefault(emptyList())
    }

}
