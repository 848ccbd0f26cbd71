/*
 * Declares the OpenStreetMap features the app layer uses: login state and link options as flows, a
 * pending photo-link request, login through a generated URL and its callback URI, option setters,
 * element reads and upload of edits.
 */
package com.pelvitia.panoramax.baba.lib.ssot.api.api

import com.pelvitia.panoramax.baba.lib.ssot.api.model.LinkedPhotoDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.OsmElementDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.OsmLinkOptionsDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.PhotoLinkRequestDso
import kotlinx.coroutines.flow.Flow

interface OsmApi {
    fun observeIsLogged(): Flow<Boolean>
    fun observeLinkOptions(): Flow<OsmLinkOptionsDso>
    fun observeLinkedPhotos(): Flow<List<LinkedPhotoDso>>
    suspend fun addLinkedPhotos(linkedPhotos: List<LinkedPhotoDso>)

    /**
     * The request is nullable so that clearPhotoLinkRequest can reset it, and unlike most members
     * here, requestPhotoLink and clearPhotoLinkRequest are not suspend functions.
     */
    fun observePhotoLinkRequest(): Flow<PhotoLinkRequestDso?>
    fun requestPhotoLink(request: PhotoLinkRequestDso)
    fun clearPhotoLinkRequest()

    suspend fun createLoginUrl(): String
    suspend fun completeLogin(callbackUri: String): Result<Unit>
    suspend fun logout()

    suspend fun setPhotoAnnotation(enabled: Boolean)
    suspend fun setLinkButtonVisible(visible: Boolean)
    suspend fun setEvChargingTheme(enabled: Boolean)

    suspend fun setHelpSeen()

    /**
     * A success may still carry null, so callers must handle that apart from a failure.
     */
    suspend fun getElement(type: String, id: Long): Result<OsmElementDso?>
    suspend fun getElementsInBoundingBox(
        minLatitude: Double,
        minLongitude: Double,
        maxLatitude: Double,
        maxLongitude: Double
    ): Result<List<OsmElementDso>>
    /**
     * Takes a comment with the edited elements, and on success returns a Long that may be null.
     */
    suspend fun uploadModifications(comment: String, elements: List<OsmElementDso>): Result<Long?>
}
