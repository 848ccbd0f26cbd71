/*
 * Passes map style and map layer settings straight to the data store. Each setter writes to the
 * same store that the matching observe method reads from.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.api

import com.pelvitia.panoramax.baba.lib.ssot.api.api.MapSettingsApi
import com.pelvitia.panoramax.baba.lib.ssot.api.model.MapLayerDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.MapStyleDso
import com.pelvitia.panoramax.baba.lib.ssot.impl.datastore.MapSettingsDataStore
import kotlinx.coroutines.flow.Flow

class MapSettingsApiImpl(
    private val dataStore: MapSettingsDataStore,
) : MapSettingsApi {
    override suspend fun setMapStyle(mapStyle: MapStyleDso) {
        dataStore.setMapStyle(mapStyle)
    }

    /**
     * The set of layers goes to the store as given, and observeLayersPanoramaxVisible emits from
     * that same store.
     */
    override suspend fun setLayerPanoramaxVisible(mapLayers: Set<MapLayerDso>) {
        dataStore.setLayerPanoramaxVisible(mapLayers)
    }

    override fun observeMapStyle(): Flow<MapStyleDso> = dataStore.observeMapStyle()

    override fun observeLayersPanoramaxVisible(): Flow<Set<MapLayerDso>> =
        dataStore.observeLayersPanoramaxVisible()
}
