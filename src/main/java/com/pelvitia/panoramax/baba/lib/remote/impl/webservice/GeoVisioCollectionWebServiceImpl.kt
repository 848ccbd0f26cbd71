/*
 * Fetches GeoVisio collection data over HTTP with Ktor: one collection, one item, or one page of a
 * collection's items. Each method gets a client from the provider on every call, sends a GET on a
 * relative path, and deserializes the response body into its DTO. Any exception thrown along the
 * way is returned as a failed Result rather than thrown to the caller.
 */
package com.pelvitia.panoramax.baba.lib.remote.impl.webservice

import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioCollectionDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioCollectionItemDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioFeatureDto
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.GeoVisioCollectionWebService
import com.pelvitia.panoramax.baba.lib.remote.impl.client.HttpClientProvider
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType

open class GeoVisioCollectionWebServiceImpl(
    private val httpClient: HttpClientProvider,
) : GeoVisioCollectionWebService {
    override suspend fun getCollection(collectionId: String) = runCatching {
        val client = httpClient()
        val response = client.get {
            url("api/collections/$collectionId")
            contentType(ContentType.Application.Json)
        }
        // A body that cannot be deserialized into the DTO throws here, which runCatching turns
        // into a failure.
        response.body<GeoVisioCollectionDto>()
    }

    override suspend fun getCollectionItem(collectionId: String, itemId: String): Result<GeoVisioFeatureDto> =
        runCatching {
            val client = httpClient()
            val response = client.get {
                url("api/collections/$collectionId/items/$itemId")
                contentType(ContentType.Application.Json)
            }
            response.body<GeoVisioFeatureDto>()
        }

    /**
     * When url is given, limit is ignored; with collectionId "abc", limit 50 and no url, the
     * request goes to "api/collections/abc/items?limit=50".
     */
    override suspend fun getCollectionItemsPaging(collectionId: String, limit: Int, url: String?) =
        runCatching {
            val client = httpClient()
            // A given url is used as is; otherwise the first page is requested.
            val urlString: String = if (url == null) {
                "api/collections/$collectionId/items?limit=$limit"
            } else {
                url
            }
            val response = client.get {
                url(urlString)
                contentType(ContentType.Application.Json)
            }
            response.body<GeoVisioCollectionItemDto>()
        }
}
