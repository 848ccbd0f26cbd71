/*
 * Declares photo access within a sequence: paged observation, one photo with its neighbors, and
 * edits for deletion, direction and location, where each edit returns a Result.
 */
package com.pelvitia.panoramax.baba.lib.ssot.api.api

import androidx.paging.PagingData
import com.pelvitia.panoramax.baba.lib.ssot.api.model.LatLngDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.PhotoDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.PhotoWithNeighborsDso
import kotlinx.coroutines.flow.Flow

interface PhotoApi {
    fun observePhotosPaging(isUserOwner: Boolean, sequenceId: String): Flow<PagingData<PhotoDso>>

    /**
     * Success may carry null, so callers must treat an absent photo apart from a failed call.
     */
    suspend fun getPhotoWithNeighbors(
        isUserOwner: Boolean,
        sequenceId: String,
        photoId: String
    ): Result<PhotoWithNeighborsDso?>

    suspend fun deletePhotos(photoIds: List<String>): Result<Unit>
    suspend fun updateDirection(photoId: String, direction: Float): Result<Unit>
    suspend fun updateLocation(photoId: String, location: LatLngDso): Result<Unit>
}
