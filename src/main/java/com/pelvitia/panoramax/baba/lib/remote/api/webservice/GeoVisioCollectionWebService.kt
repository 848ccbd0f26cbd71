/*
 * Declares suspending reads on one collection: its metadata, a single item addressed by collection
 * id and item id, and items one page at a time. Each call answers with a Result, so a failure
 * comes back as a value to check.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.webservice

import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioCollectionDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioCollectionItemDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioFeatureDto

interface GeoVisioCollectionWebService {
    suspend fun getCollection(collectionId: String): Result<GeoVisioCollectionDto>

    /**
     * The paged read takes a page limit plus a url that callers may pass as null.
     */
    suspend fun getCollectionItemsPaging(
        collectionId: String,
        limit: Int,
        url: String?,
    ): Result<GeoVisioCollectionItemDto>

    suspend fun getCollectionItem(
        collectionId: String,
        itemId: String,
    ): Result<GeoVisioFeatureDto>
}
