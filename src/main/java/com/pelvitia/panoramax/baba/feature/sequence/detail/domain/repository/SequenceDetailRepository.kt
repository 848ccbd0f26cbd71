/*
 * Defines the data contract for the sequence detail screen. Flows stream the sequence, its paged
 * photos and the map style. Suspending edit calls report success or failure as Result<Unit>. The
 * exceptions are setMapStyle, requestPhotoOsmLink and isLoggedIn, which do not return a Result.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.domain.repository

import androidx.paging.PagingData
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.LatLng
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.MapStyle
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.PhotoDetail
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.SequenceDetail
import kotlinx.coroutines.flow.Flow

interface SequenceDetailRepository {
    /**
     * Each emission is a Result, so a failed load arrives as a value rather than ending the
     * stream. ObserveSequenceDetailUseCase turns these failures into error reasons.
     */
    fun observeSequence(isUserOwner: Boolean, sequenceId: String): Flow<Result<SequenceDetail>>
    fun observePhotosPaging(isUserOwner: Boolean, sequenceId: String): Flow<PagingData<PhotoDetail>>

    suspend fun updateSequenceName(sequenceId: String, newName: String): Result<Unit>
    suspend fun deleteSequence(sequenceId: String): Result<Unit>
    suspend fun deletePhotos(photoIds: List<String>): Result<Unit>
    suspend fun addPhotos(sequenceId: String, photoUris: List<String>): Result<Unit>
    suspend fun updatePhotoLocation(photoId: String, latLng: LatLng): Result<Unit>
    suspend fun updatePhotoDirection(
        photoId: String,
        direction: Float,
    ): Result<Unit>
    fun observeMapStyle(): Flow<MapStyle>
    suspend fun setMapStyle(mapStyle: MapStyle)
    suspend fun sendSequence(sequenceId: String): Result<Unit>

    /**
     * This call neither suspends nor returns anything, so the caller gets no outcome back from it
     * directly.
     */
    fun requestPhotoOsmLink(isUserOwner: Boolean, sequenceId: String, photoId: String)

    suspend fun isLoggedIn(): Boolean

}
