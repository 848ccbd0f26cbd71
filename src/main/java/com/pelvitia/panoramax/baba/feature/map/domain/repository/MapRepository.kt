package com.pelvitia.panoramax.baba.feature.map.domain.repository

import com.pelvitia.panoramax.baba.feature.map.domain.model.MapLayer
import com.pelvitia.panoramax.baba.feature.map.domain.model.MapStyle
import com.pelvitia.panoramax.baba.feature.map.domain.model.Photo
import com.pelvitia.panoramax.baba.feature.map.domain.model.Sequence
import kotlinx.coroutines.flow.Flow

/**
 * Repository interface for map data operations.
 *
 * Provides access to Panoramax sequences and mapping-related functionality.
 */
interface MapRepository {
    /**
     * Observes the stored user Panoramax identifier.
     */
    fun observeUserId(): Flow<String?>

    /**
     * Observes the configured Panoramax instance URL.
     */
    fun observeUserInstanceUrl(): Flow<String>

    /**
     * Observes the Panoramax sequences.
     *
     * @return Flow that emits the sequence list.
     */
    fun observeSequences(): Flow<List<Sequence>>

    /**
     * Fetches full metadata for a single photo.
     */
    suspend fun getPhoto(
        isUserOwner: Boolean,
        sequenceId: String,
        photoId: String
    ): Result<Photo>

    /**
     * Observes which Panoramax overlay layers are visible.
     *
     * @return Flow that emits the set of visible [MapLayer]s.
     */
    fun observeLayersPanoramaxVisible(): Flow<Set<MapLayer>>

    /**
     * Observes the currently selected map style.
     *
     * @return Flow that emits the [MapStyle] to apply as the base map tile source.
     */
    fun observeMapStyle(): Flow<MapStyle>

    /**
     * Persists the visible Panoramax overlay layers.
     *
     * @param mapLayers The [MapLayer]s to show.
     */
    suspend fun setLayersPanoramaxVisible(mapLayers: Set<MapLayer>)

    /**
     * Persists the selected map base style.
     *
     * @param mapStyle The [MapStyle] to save and apply to the map.
     */
    suspend fun setMapStyle(mapStyle: MapStyle)
}
