/*
 * Keeps the signed-in user's id, name and terms-of-service status in a Preferences DataStore, each
 * under its own string key. Setters write inside DataStore edit transactions, and a null id or
 * name removes that entry. Observers map the shared data flow to the stored value. The terms
 * status is stored as JSON text and reads back as Unknown when it is absent.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.pelvitia.panoramax.baba.lib.ssot.api.model.TermsOfServiceStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

private val KEY_USER_ID: Preferences.Key<String> = stringPreferencesKey("USER_ID")

private val KEY_USER_NAME: Preferences.Key<String> = stringPreferencesKey("USER_NAME")

private val KEY_HAS_ACCEPTED_TERMS_OF_SERVICE: Preferences.Key<String> =
    stringPreferencesKey("HAS_ACCEPTED_TERMS_OF_SERVICE")

class AccountDataStore(
    private val dataStore: DataStore<Preferences>,
) {
    private val json = Json

    // A null argument removes the key instead of storing a value, so later reads see null.
    suspend fun setUserId(userId: String?) {
        dataStore.edit { preferences ->
            userId?.let { preferences[KEY_USER_ID] = it } ?: preferences.remove(KEY_USER_ID)
        }
    }

    // firstOrNull takes only the current snapshot, giving a one-off read rather than a stream.
    suspend fun getUserId(): String? =
        dataStore.data
            .map { preferences ->
                preferences[KEY_USER_ID]
            }.firstOrNull()

    fun observeUserId(): Flow<String?> =
        dataStore.data.map { preferences ->
            preferences[KEY_USER_ID]
        }

    // The argument is written under the name key; null deletes the stored name.
    suspend fun setUserName(userId: String?) {
        dataStore.edit { preferences ->
            userId?.let { preferences[KEY_USER_NAME] = it } ?: preferences.remove(KEY_USER_NAME)
        }
    }

    fun observeUserName(): Flow<String?> =
        dataStore.data.map { preferences ->
            preferences[KEY_USER_NAME]
        }

    // Null maps to Unknown, which is written as JSON rather than removing the key; true gives
    // Accepted and false gives NotAccepted.
    suspend fun setTermsOfServiceStatus(hasAcceptedTermsOfService: Boolean?) {
        dataStore.edit { preferences ->
            preferences[KEY_HAS_ACCEPTED_TERMS_OF_SERVICE] =
                json.encodeToString(
                    TermsOfServiceStatus.serializer(),
                    hasAcceptedTermsOfService?.let {
                        if (it) TermsOfServiceStatus.Accepted else TermsOfServiceStatus.NotAccepted
                    } ?: TermsOfServiceStatus.Unknown,
                )
        }
    }

    // Decoding to a nullable type lets a stored JSON null fall back to Unknown, the same as a
    // missing key.
    fun observeTermsOfServiceStatus(): Flow<TermsOfServiceStatus> =
        dataStore.data.map { preferences ->
            preferences[KEY_HAS_ACCEPTED_TERMS_OF_SERVICE]?.let {
                json.decodeFromString<TermsOfServiceStatus?>(it)
            } ?: TermsOfServiceStatus.Unknown
        }

    // Only the id and name are removed; the terms-of-service entry is kept.
    suspend fun clear() {
        dataStore.edit { preferences ->
            preferences.remove(KEY_USER_ID)
            preferences.remove(KEY_USER_NAME)
        }
    }
}
