/*
 * Suspends while OsmLinkRepository.setHelpSeen runs. It takes no flag, so callers cannot clear the
 * setting through it.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.usecase

import com.pelvitia.panoramax.baba.feature.map.domain.repository.OsmLinkRepository

class SetOsmLinkHelpSeenUseCase(private val osmLinkRepository: OsmLinkRepository) {
    suspend operator fun invoke() = osmLinkRepository.setHelpSeen()
}
