/*
 * Hands out OsmLinkRepository's Flow of LinkedPhoto lists directly, so each collector sees
 * whatever that flow emits, with no filtering here.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.usecase

import com.pelvitia.panoramax.baba.feature.map.domain.model.LinkedPhoto
import com.pelvitia.panoramax.baba.feature.map.domain.repository.OsmLinkRepository

import kotlinx.coroutines.flow.Flow

class ObserveLinkedPhotosUseCase(private val osmLinkRepository: OsmLinkRepository) {
    operator fun invoke(): Flow<List<LinkedPhoto>> = osmLinkRepository.observeLinkedPhotos()
}
