/*
 * Declares map preferences, each as a Flow to observe plus a suspend setter: the set of visible
 * Panoramax layers, and the map style.
 */
package com.pelvitia.panoramax.baba.lib.ssot.api.api

import com.pelvitia.panoramax.baba.lib.ssot.api.model.MapLayerDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.MapStyleDso
import kotlinx.coroutines.flow.Flow

interface MapSettingsApi {
    fun observeLayersPanoramaxVisible(): Flow<Set<MapLayerDso>>
    suspend fun setLayerPanoramaxVisible(mapLayers: Set<MapLayerDso>)
    fun observeMapStyle(): Flow<MapStyleDso>
    suspend fun setMapStyle(mapStyle: MapStyleDso)
}
