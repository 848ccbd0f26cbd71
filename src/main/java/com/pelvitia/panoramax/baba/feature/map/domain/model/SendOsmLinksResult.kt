/*
 * Outcome of sending OSM links: success (changeset id may be null), not logged, or error.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.model

sealed interface SendOsmLinksResult {
    data class Success(val changesetId: Long?, val elementCount: Int) : SendOsmLinksResult
    data object NotLogged : SendOsmLinksResult
    data object Error : SendOsmLinksResult
}
