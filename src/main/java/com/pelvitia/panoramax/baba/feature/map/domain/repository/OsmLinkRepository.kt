/*
 * Defines the data operations for linking photos to OSM elements. Option and login state come as
 * flows for continuous observation, while option changes go through suspend setters. One pending
 * photo link request is held and cleared by its consumer. Elements are fetched per bounding box,
 * and links are sent in batches.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.repository

import com.pelvitia.panoramax.baba.feature.map.domain.model.BoundingBox
import com.pelvitia.panoramax.baba.feature.map.domain.model.LinkedPhoto
import com.pelvitia.panoramax.baba.feature.map.domain.model.OsmElement
import com.pelvitia.panoramax.baba.feature.map.domain.model.OsmLink
import com.pelvitia.panoramax.baba.feature.map.domain.model.OsmLinkOptions
import com.pelvitia.panoramax.baba.feature.map.domain.model.PhotoLinkRequest
import com.pelvitia.panoramax.baba.feature.map.domain.model.SendOsmLinksResult
import kotlinx.coroutines.flow.Flow

/** Repository for the optional OSM links feature. */
interface OsmLinkRepository {
    /**
     * This flow is for ongoing observation, whereas getOptions gives a single snapshot, which the
     * element-loading use cases read for evChargingTheme.
     */
    fun observeOptions(): Flow<OsmLinkOptions>
    /**
     * Null means no pending request; ConsumePhotoLinkRequestUseCase drops nulls and clears each
     * request it passes on.
     */
    fun observePhotoLinkRequest(): Flow<PhotoLinkRequest?>
    fun observeLinkedPhotos(): Flow<List<LinkedPhoto>>
    fun observeIsLogged(): Flow<Boolean>

    suspend fun getOptions(): OsmLinkOptions
    suspend fun setLinkButtonVisible(visible: Boolean)
    suspend fun setPhotoAnnotation(enabled: Boolean)
    suspend fun setHelpSeen()
    suspend fun setEvChargingTheme(enabled: Boolean)
    /** Returns the OSM OAuth authorization URL. */
    suspend fun createLoginUrl(): String
    /**
     * Not suspending, so the request can be cleared from inside a flow operator without a
     * coroutine call.
     */
    fun clearPhotoLinkRequest()
    /** Fetches OSM elements inside [boundingBox]. */
    suspend fun getElements(boundingBox: BoundingBox): Result<List<OsmElement>>

    /**
     * Sends a batch of [links] and returns the outcome.
     */
    suspend fun sendLinks(links: List<OsmLink>): SendOsmLinksResult
}
