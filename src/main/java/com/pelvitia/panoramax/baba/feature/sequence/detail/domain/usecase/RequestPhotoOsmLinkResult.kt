/*
 * Tells whether an OSM link was requested or the photo is local.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase

sealed interface RequestPhotoOsmLinkResult {
    data object Requested : RequestPhotoOsmLinkResult
    data object LocalPhoto : RequestPhotoOsmLinkResult
}
