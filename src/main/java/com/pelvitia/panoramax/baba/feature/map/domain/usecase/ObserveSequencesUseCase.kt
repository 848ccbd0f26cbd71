/*
 * Returns MapRepository's Flow of Sequence lists directly, so emission timing and any empty list
 * come from the repository.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.usecase

import com.pelvitia.panoramax.baba.feature.map.domain.model.Sequence
import com.pelvitia.panoramax.baba.feature.map.domain.repository.MapRepository

import kotlinx.coroutines.flow.Flow

class ObserveSequencesUseCase(private val mapRepository: MapRepository) {
    operator fun invoke(): Flow<List<Sequence>> = mapRepository.observeSequences()
}
