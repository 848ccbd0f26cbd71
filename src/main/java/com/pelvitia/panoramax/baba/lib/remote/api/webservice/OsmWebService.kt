/*
 * Declares suspending OSM reads: all elements inside a box given by its minimum and maximum
 * latitude and longitude, and one element by type and numeric id.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.webservice

import com.pelvitia.panoramax.baba.lib.remote.api.dto.OsmElementDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.OsmElementsDto

interface OsmWebService {
    suspend fun getMap(
        minLatitude: Double,
        minLongitude: Double,
        maxLatitude: Double,
        maxLongitude: Double,
    ): Result<OsmElementsDto>

    suspend fun getElement(
        type: String,
        id: Long,
    ): Result<OsmElementDto>
}
