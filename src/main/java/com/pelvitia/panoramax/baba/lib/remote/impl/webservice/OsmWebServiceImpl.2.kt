package com.pelvitia.panoramax.baba.lib.remote.impl.webservice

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
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess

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
            url("https://api.openstreetmap.org/api/0.6/map.json")
            header("User-Agent", "Baba-bliss (Panoramax photo linking)")
            // The bbox order is longitude first: minLongitude, minLatitude, maxLongitude,
            // maxLatitude, e.g. "2.29,48.85,2.30,48.86".
            parameter("bbox", "$minLongitude,$minLatitude,$maxLongitude,$maxLatitude")
        }.also {
            // Non-success statuses throw here before body() parses them, so the caller gets a
            // failed Result instead.
            if (!it.status.isSuccess()) {
                throw ResponseException(it, it.bodyAsText())
            }
        }.body()
    }

    override suspend fun getElement(type: String, id: Long): Result<OsmElementDto> = runCatching {
        httpClientProvider().get {
            url("https://api.openstreetmap.org/api/0.6/$type/$id.json")
            header("User-Agent", "Baba-bliss (Panoramax photo linking)")
            // Asks caches not to answer with a stored copy of this element.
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
