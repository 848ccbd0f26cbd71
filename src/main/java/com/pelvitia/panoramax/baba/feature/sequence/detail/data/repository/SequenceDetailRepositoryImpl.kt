/*
 * Adapts several lib-level APIs to the sequence detail domain, converting between domain models
 * and DSO types with mapper extensions. Reads return flows mapped to domain types. observeSequence
 * turns a null sequence into a failure, and observePhotosPaging joins each paging snapshot with
 * the set of OSM-linked photo ids so that every photo carries that flag. Most writes return the
 * API's Result unchanged. The class holds no state beyond the injected APIs, so its methods may be
 * called in any order.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.data.repository

import androidx.paging.PagingData
import androidx.paging.map
import com.pelvitia.panoramax.baba.feature.sequence.detail.data.mapper.toDomain
import com.pelvitia.panoramax.baba.feature.sequence.detail.data.mapper.toDso
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.LatLng
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.MapStyle
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.PhotoDetail
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.SequenceDetail
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.repository.SequenceDetailRepository
import com.pelvitia.panoramax.baba.lib.login.api.api.LoginApi
import com.pelvitia.panoramax.baba.lib.login.api.model.LoginStatus
import com.pelvitia.panoramax.baba.lib.ssot.api.api.MapSettingsApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.OsmApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.PhotoApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.SendSequenceApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.SequenceApi
import com.pelvitia.panoramax.baba.lib.ssot.api.model.PhotoLinkRequestDso
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Implementation of [SequenceDetailRepository] using API interfaces.
 *
 * Uses [SequenceApi], [PhotoApi], [SendSequenceApi], [LoginApi], [MapSettingsApi],
 * and [OsmApi] from lib modules via domain models.
 */
class SequenceDetailRepositoryImpl(
    private val sequenceApi: SequenceApi,
    private val sendSequenceApi: SendSequenceApi,
    private val photoApi: PhotoApi,
    private val loginApi: LoginApi,
    private val mapSettingsApi: MapSettingsApi,
    private val osmApi: OsmApi,
) : SequenceDetailRepository {
    override fun observeSequence(isUserOwner: Boolean, sequenceId: String): Flow<Result<SequenceDetail>> {
        // The mapping runs on each upstream emission, so every change to the sequence yields a new
        // Result, and errors from sequenceApi pass through unchanged.
        return sequenceApi.observeSequence(isUserOwner, sequenceId).map { result ->
            result.fold(
                // A missing sequence, e.g. one just deleted, fails like any other error.
                onSuccess = { sequence ->
                    sequence?.let { Result.success(it.toDomain()) }
                        ?: Result.failure(NoSuchElementException("Sequence $sequenceId not found"))
                },
                onFailure = { Result.failure(it) },
            )
        }
    }

    override fun observePhotosPaging(isUserOwner: Boolean, sequenceId: String): Flow<PagingData<PhotoDetail>> {
        val photosFlow = photoApi.observePhotosPaging(isUserOwner, sequenceId)
        // Building a set drops duplicate ids and makes the per-photo lookup below cheap.
        val linkedIdsFlow = osmApi.observeLinkedPhotos().map { list -> list.map { it.photoId }.toSet() }

        // combine emits only after both flows have emitted once, then re-emits when either
        // changes, so a newly linked photo updates its flag without reloading pages. Example: with
        // linked ids {"a"} and photos a and b, a gets true and b gets false.
        return combine(photosFlow, linkedIdsFlow) { pagingData, linkedIds ->
            pagingData.map { photo ->
                photo.toDomain().copy(isLinkedToOsm = linkedIds.contains(photo.id))
            }
        }
    }

    override suspend fun deletePhotos(photoIds: List<String>): Result<Unit> {
        return photoApi.deletePhotos(photoIds)
    }

    override suspend fun deleteSequence(sequenceId: String): Result<Unit> {
        return sequenceApi.deleteSequence(sequenceId)
    }

    override suspend fun sendSequence(sequenceId: String): Result<Unit> {
        return sendSequenceApi.sendSequence(sequenceId)
    }

    override suspend fun isLoggedIn(): Boolean {
        // first() reads only the current status and then stops collecting. Any status other than
        // CONNECTED counts as logged out.
        return loginApi.observeLoginStatus().map { it == LoginStatus.CONNECTED }.first()
    }

    override suspend fun updatePhotoLocation(photoId: String, latLng: LatLng): Result<Unit> {
        return photoApi.updateLocation(photoId, latLng.toDso())
    }

    override suspend fun updatePhotoDirection(photoId: String, direction: Float): Result<Unit> {
        return photoApi.updateDirection(photoId, direction)
    }

    override suspend fun setMapStyle(mapStyle: MapStyle) {
        mapSettingsApi.setMapStyle(mapStyle.toDso())
    }

    override fun observeMapStyle(): Flow<MapStyle> {
        // Each stored style is converted as it is emitted, so observers follow later setMapStyle
        // calls.
        return mapSettingsApi.observeMapStyle().map { it.toDomain() }
    }

    override suspend fun addPhotos(sequenceId: String, photoUris: List<String>): Result<Unit> {
        return sequenceApi.addPhotos(sequenceId, photoUris)
    }

    override suspend fun updateSequenceName(sequenceId: String, newName: String): Result<Unit> {
        return sequenceApi.updateSequenceName(sequenceId, newName)
    }

    override fun requestPhotoOsmLink(isUserOwner: Boolean, sequenceId: String, photoId: String) {
        // This call neither suspends nor returns a result. The outcome shows up only through
        // observeLinkedPhotos, which feeds the isLinkedToOsm flag in observePhotosPaging.
        osmApi.requestPhotoLink(PhotoLinkRequestDso(photoId, sequenceId, isUserOwner))
    }
}
