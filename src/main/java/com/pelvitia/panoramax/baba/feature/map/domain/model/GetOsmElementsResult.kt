/*
 * Query result where Success carries the element list, which may be empty, and Error carries
 * nothing.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.model

sealed interface GetOsmElementsResult {
    data class Success(val elements: List<OsmElement>) : GetOsmElementsResult
    data object Error : GetOsmElementsResult
}
