/*
 * Forwards OsmLinkRepository's OsmLinkOptions Flow as is. The Set use cases for OSM link options
 * in this package call setters on that same repository type.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.usecase

import com.pelvitia.panoramax.baba.feature.map.domain.model.OsmLinkOptions
import com.pelvitia.panoramax.baba.feature.map.domain.repository.OsmLinkRepository

import kotlinx.coroutines.flow.Flow

class ObserveOsmLinkOptionsUseCase(private val osmLinkRepository: OsmLinkRepository) {
    operator fun invoke(): Flow<OsmLinkOptions> = osmLinkRepository.observeOptions()
}
