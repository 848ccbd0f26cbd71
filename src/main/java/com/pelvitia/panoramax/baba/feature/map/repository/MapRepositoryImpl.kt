package com.pelvitia.panoramax.baba.feature.map.repository

import com.pelvitia.panoramax.baba.feature.map.domain.model.MapLayer
import com.pelvitia.panoramax.baba.feature.map.domain.model.MapStyle
import com.pelvitia.panoramax.baba.feature.map.domain.model.Photo
import com.pelvitia.panoramax.baba.feature.map.domain.model.Sequence
import com.pelvitia.panoramax.baba.feature.map.domain.repository.MapRepository
import com.pelvitia.panoramax.baba.feature.map.mapper.toDomain
import com.pelvitia.panoramax.baba.feature.map.mapper.toDso
import com.pelvitia.panoramax.baba.lib.login.api.api.LoginApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.AccountApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.MapSettingsApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.PhotoApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.SequenceApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The APIs are held as given; the class keeps no cache or mutable state of its own.
 */
internal class MapRepositoryImpl(
        private val sequenceApi: SequenceApi,
        private val photoApi: PhotoApi,
        private val mapSettingsApi: MapSettingsApi,
        private val accountApi: AccountApi,
        private val loginApi: LoginApi,
) : MapRepository {

    /**
     * Each list the sequence API emits is converted whole, so subscribers get a new domain list
     * per upstream emission.
     */
    override fun observeSequences(): Flow<List<Sequence>> =
            sequenceApi.observeSequencesWithPhotos().map { it.toDomain() }

    /**
     * A photo that is not found is a failure here.
     */
    override suspend fun getPhoto(isUserOwner: Boolean, sequenceId: String, photoId: String): Result<Photo> =
            photoApi.getPhotoWithNeighbors(isUserOwner, sequenceId, photoId).mapCatching { checkNotNull(it).toDomain() }

    /**
     * The style is converted to its data object, and the settings API's result is returned as this
     * method's result.
     */
    override suspend fun setMapStyle(mapStyle: MapStyle) =
            mapSettingsApi.setMapStyle(mapStyle.toDso())

    /**
     * The whole set is converted in one toDso call and handed to the settings API together.
     */
    override suspend fun setLayersPanoramaxVisible(mapLayers: Set<MapLayer>) =
            mapSettingsApi.setLayerPanoramaxVisible(mapLayers.toDso())

    /**
     * Each emitted set is converted as a whole, keeping this method symmetric with the setter
     * above.
     */
    override fun observeLayersPanoramaxVisible(): Flow<Set<MapLayer>> =
            mapSettingsApi.observeLayersPanoramaxVisible().map { dsoSet -> dsoSet.toDomain() }

    override fun observeMapStyle(): Flow<MapStyle> =
            mapSettingsApi.observeMapStyle().map { it.toDomain() }

    /**
     * Emissions, including null, reach callers unmapped.
     */
    override fun observeUserId(): Flow<String?> =
            accountApi.observeUserId()

    /**
     * The instance URL is read from loginApi, not accountApi.
     */
    override fun observeUserInstanceUrl(): Flow<String> =
            loginApi.observeInstanceBaseUrl()

}
