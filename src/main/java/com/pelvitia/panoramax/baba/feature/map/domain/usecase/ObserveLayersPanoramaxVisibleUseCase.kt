/*
 * Returns MapRepository's Flow of visible MapLayer sets as is, without caching or transforming it.
 * SetLayersPanoramaxVisibleUseCase calls the matching setter on the same repository type.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.usecase

import com.pelvitia.panoramax.baba.feature.map.domain.model.MapLayer
import com.pelvitia.panoramax.baba.feature.map.domain.repository.MapRepository

import kotlinx.coroutines.flow.Flow

class ObserveLayersPanoramaxVisibleUseCase(private val mapRepository: MapRepository) {
    operator fun invoke(): Flow<Set<MapLayer>> = mapRepository.observeLayersPanoramaxVisible()
}
