/*
 * Persists the map style and the set of visible map layers in a Preferences DataStore and exposes
 * both as flows. The style is stored under its enum name and read back with valueOf, while the
 * layer set is stored as one JSON string. Writers edit a single key each, and each observer maps
 * every snapshot of the shared store, so it can re-emit when an unrelated preference changes.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.pelvitia.panoramax.baba.lib.ssot.api.model.MapLayerDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.MapStyleDso
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

private val KEY_MAP_STYLE: Preferences.Key<String> = stringPreferencesKey("MAP_STYLE")

private val KEY_LAYERS_PANORAMAX_VISIBLE: Preferences.Key<String> =
    stringPreferencesKey("LAYERS_PANORAMAX_VISIBLE")

class MapSettingsDataStore(
    private val dataStore: DataStore<Preferences>,
) {
  suspend fun setMapStyle(mapStyle: MapStyleDso) {
    dataStore.edit { settings -> settings[KEY_MAP_STYLE] = mapStyle.name }
  }

  // Replaces any previously stored set; an empty set is written as an empty JSON array and reads
  // back as no visible layers, not as the all-visible default.
  suspend fun setLayerPanoramaxVisible(mapLayers: Set<MapLayerDso>) {
    val jsonString = Json.encodeToString(mapLayers)
    dataStore.edit { preferences -> preferences[KEY_LAYERS_PANORAMAX_VISIBLE] = jsonString }
  }

  // Emits nothing until a style has been saved, and a stored name that matches no MapStyleDso
  // constant makes valueOf throw inside the flow.
  fun observeMapStyle(): Flow<MapStyleDso> {
    return dataStore.data
        .map { preferences -> preferences[KEY_MAP_STYLE] }
        .filterNotNull()
        .map { MapStyleDso.valueOf(it) }
  }

  fun observeLayersPanoramaxVisible(): Flow<Set<MapLayerDso>> {
    return dataStore.data
        .map { preferences -> preferences[KEY_LAYERS_PANORAMAX_VISIBLE] }
        .map { jsonString ->
          // All layers are visible when nothing has been stored yet
          jsonString?.let { Json.decodeFromString<Set<MapLayerDso>?>(it) }
              ?: MapLayerDso.entries.toSet()
        }
  }
}
