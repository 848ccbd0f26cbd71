/*
 * Keeps a login token and a selected instance in one Preferences DataStore, offering one-shot
 * reads and flows that re-emit whenever the stored preferences change. Writes go through edit, so
 * every observer of the data flow sees each change. Login status depends only on whether the token
 * is non-empty, while the instance is kept as JSON text.
 */
package com.pelvitia.panoramax.baba.lib.login.impl.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.pelvitia.panoramax.baba.lib.login.api.model.LoginStatus
import com.pelvitia.panoramax.baba.lib.login.impl.model.InstanceEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

/**
 * DataStore to store and observe the authentication token and the selected instance.
 */
internal class LoginDataStore(
    private val dataStore: DataStore<Preferences>,
) {

    suspend fun setInstance(instanceEntity: InstanceEntity) = dataStore.edit {
        // Stored as a JSON string; observeSelectedInstance decodes it back.
        it[INSTANCE_KEY] = Json.encodeToString(instanceEntity)
    }

    fun observeLoginStatus(): Flow<LoginStatus> = dataStore.data
        .map { preferences -> preferences[KEY_TOKEN] }
        .map {
            // An empty token counts as absent, so setToken("") makes observers see DISCONNECTED.
            if (it.isNullOrEmpty()) {
                LoginStatus.DISCONNECTED
            } else {
                LoginStatus.CONNECTED
            }
        }

    suspend fun setToken(token: String) {
        dataStore.edit {
            it[KEY_TOKEN] = token
        }
    }

    suspend fun getToken(): String? {
        // Takes only the current snapshot; yields null when no token was ever stored or after
        // clear.
        return dataStore.data
            .map { preferences -> preferences[KEY_TOKEN] }
            .firstOrNull()
    }

    suspend fun clear() {
        dataStore.edit {
            // Removes only the token, so the selected instance remains stored.
            it.remove(KEY_TOKEN)
        }
    }

    // Falls back to the default instance when nothing is stored or the stored JSON can't be decoded.
    fun observeSelectedInstance(): Flow<InstanceEntity> = dataStore.data
        .map { preferences -> preferences[INSTANCE_KEY] }
        .map { instanceJson ->
            if (instanceJson == null) null
            else runCatching { Json.decodeFromString<InstanceEntity>(instanceJson) }.getOrNull()
        }
        .map { instanceEntity ->
            instanceEntity ?: DEFAULT_INSTANCE
        }

}
