/*
 * Reads OpenStreetMap data as JSON from the API version path under the configured OSM host. Each
 * request sends the fixed user agent and turns a non-success status into a ResponseException that
 * carries the response text. Any error, thrown or decoded, ends up in a failed Result. The
 * bounding-box call returns the whole element list, while the single-element call picks the entry
 * matching type and id out of the returned list.
 */
package com.pelvitia.panoramax.baba.lib.remote.impl.webservice

import com.pelvitia.panoramax.baba.lib.remote.api.RemoteSettings
import com.pelvitia.panoramax.baba.lib.remote.api.dto.OsmElementDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.OsmElementsDto
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.OsmWebService
import com.pelvitia.panoramax.baba.lib.remote.impl.client.OsmHttpClientProvider
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess

/**
 * Sent as the User-Agent header on both requests below.
 */
const val BLISS_USER_AGENT = "Baba-bliss (Panoramax photo linking)"

/**
 * The trailing slash makes relative paths resolve after the version segment. The host is the OSM
 * API setting.
 */
private val OSM_API get() = RemoteSettings.url(RemoteSettings.OSM_API_URL, "https://api.openstreetmap.org/") + "api/0.6/"

internal class OsmWebServiceImpl(
    private val httpClientProvider: OsmHttpClientProvider,
) : OsmWebService {

    override suspend fun getMap(
        minLatitude: Double,
        minLongitude: Double,
        maxLatitude: Double,
        maxLongitude: Double
    ): Result<OsmElementsDto> = runCatching {
        httpClientProvider().get {
            // OSM_API is a getter, so the host setting is read again for every request and a
            // changed setting takes effect without a restart.
            url("${OSM_API}map.json")
            header("User-Agent", BLISS_USER_AGENT)
            // The OSM bbox order is west,south,east,north, so longitudes come first: minLatitude
            // 48.1, minLongitude 2.3, maxLatitude 48.2, maxLongitude 2.4 gives
            // bbox=2.3,48.1,2.4,48.2.
            parameter("bbox", "$minLongitude,$minLatitude,$maxLongitude,$maxLatitude")
        }.also {
            // The status is checked before body(), so an error response is not decoded as JSON,
            // and the status and the text travel together in the exception.
            if (!it.status.isSuccess()) {
                throw ResponseException(it, it.bodyAsText())
            }
        }.body()
    }

    override suspend fun getElement(type: String, id: Long): Result<OsmElementDto> = runCatching {
        httpClientProvider().get {
            // For type "node" and id 42 the path ends in node/42.json.
            url("${OSM_API}$type/$id.json")
            header("User-Agent", BLISS_USER_AGENT)
            // no-cache makes caches revalidate, so an element that was just edited comes back
            // current.
            header("Cache-Control", "no-cache")
        }.also {
            if (!it.status.isSuccess()) {
                throw ResponseException(it, it.bodyAsText())
            }
        }.body<OsmElementsDto>().elements.first {
            it.type == type && it.id == id
        }
    }
}
