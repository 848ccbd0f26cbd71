/*
 * Returns MapRepository's MapStyle Flow unchanged. SetMapStyleUseCase calls the matching setter on
 * the same repository type.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.usecase

import com.pelvitia.panoramax.baba.feature.map.domain.model.MapStyle
import com.pelvitia.panoramax.baba.feature.map.domain.repository.MapRepository

import kotlinx.coroutines.flow.Flow

class ObserveMapStyleUseCase(private val mapRepository: MapRepository) {
    operator fun invoke(): Flow<MapStyle> = mapRepository.observeMapStyle()
}
