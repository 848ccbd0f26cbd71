/*
 * Sends a list of OsmLink values through OsmLinkRepository in one suspend call and returns its
 * SendOsmLinksResult unchanged.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.usecase

import com.pelvitia.panoramax.baba.feature.map.domain.model.OsmLink
import com.pelvitia.panoramax.baba.feature.map.domain.model.SendOsmLinksResult
import com.pelvitia.panoramax.baba.feature.map.domain.repository.OsmLinkRepository

class SendOsmLinksUseCase(private val osmLinkRepository: OsmLinkRepository) {
    /**
     * An empty list is passed on unchecked.
     */
    suspend operator fun invoke(links: List<OsmLink>): SendOsmLinksResult =
        osmLinkRepository.sendLinks(links)
}
