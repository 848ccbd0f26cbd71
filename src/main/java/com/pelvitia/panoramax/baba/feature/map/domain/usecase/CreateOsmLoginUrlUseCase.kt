/*
 * Gives callers the OSM OAuth authorization URL without depending on the repository directly.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.usecase

import com.pelvitia.panoramax.baba.feature.map.domain.repository.OsmLinkRepository

/** Builds the OSM OAuth authorization URL. */
class CreateOsmLoginUrlUseCase(
    private val osmLinkRepository: OsmLinkRepository
) {

    /**
     * Delegates directly, so any exception from the repository reaches the caller.
     */
    suspend operator fun invoke(): String = osmLinkRepository.createLoginUrl()
}
