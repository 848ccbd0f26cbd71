/*
 * Forwards the visible flag to OsmLinkRepository.setLinkButtonVisible in a suspend call and
 * returns its result.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.usecase

import com.pelvitia.panoramax.baba.feature.map.domain.repository.OsmLinkRepository

class SetOsmLinkButtonVisibleUseCase(private val osmLinkRepository: OsmLinkRepository) {
    suspend operator fun invoke(visible: Boolean) = osmLinkRepository.setLinkButtonVisible(visible)
}
