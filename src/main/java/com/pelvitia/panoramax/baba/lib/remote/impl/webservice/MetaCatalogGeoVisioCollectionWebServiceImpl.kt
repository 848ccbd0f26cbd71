/*
 * Adds a request for the meta catalog's instance list to the GeoVisio collection web service, and
 * passes the same client provider to the parent class so the inherited calls share it.
 */
package com.pelvitia.panoramax.baba.lib.remote.impl.webservice

import com.pelvitia.panoramax.baba.lib.remote.api.dto.InstancesDto
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.MetaCatalogGeoVisioCollectionWebService
import com.pelvitia.panoramax.baba.lib.remote.impl.client.MetaCatalogHttpClientProvider
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal class MetaCatalogGeoVisioCollectionWebServiceImpl(
    private val metaCatalogHttpClientProvider: MetaCatalogHttpClientProvider
) : GeoVisioCollectionWebServiceImpl(
    httpClient = metaCatalogHttpClientProvider
), MetaCatalogGeoVisioCollectionWebService {

    /**
     * Network and JSON decoding errors are caught by runCatching and come back as a failed Result
     * instead of being thrown, and the body is decoded into InstancesDto, the declared result
     * type.
     */
    override suspend fun getInstances(): Result<InstancesDto> {
        return runCatching {
            metaCatalogHttpClientProvider().get("api/instances") {
                contentType(ContentType.Application.Json)
            }.body()
        }
    }
}
