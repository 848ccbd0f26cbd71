/*
 * Adds one more read to the collection calls: listing the known instances.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.webservice

import com.pelvitia.panoramax.baba.lib.remote.api.dto.InstancesDto

interface MetaCatalogGeoVisioCollectionWebService : GeoVisioCollectionWebService {
    suspend fun getInstances(): Result<InstancesDto>
}
