/*
 * Exposes the OSM link repository's login state as a Flow of booleans, returned directly with no
 * mapping or filtering.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.usecase

import com.pelvitia.panoramax.baba.feature.map.domain.repository.OsmLinkRepository

import kotlinx.coroutines.flow.Flow

class ObserveIsOsmLoggedUseCase(private val osmLinkRepository: OsmLinkRepository) {
    operator fun invoke(): Flow<Boolean> = osmLinkRepository.observeIsLogged()
}
