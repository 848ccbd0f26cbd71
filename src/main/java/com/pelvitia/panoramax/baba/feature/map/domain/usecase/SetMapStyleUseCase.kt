/*
 * Writes the chosen MapStyle through MapRepository in a suspend call. The return type is inferred
 * from setMapStyle.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.usecase

import com.pelvitia.panoramax.baba.feature.map.domain.model.MapStyle
import com.pelvitia.panoramax.baba.feature.map.domain.repository.MapRepository

class SetMapStyleUseCase(private val mapRepository: MapRepository) {
    suspend operator fun invoke(mapStyle: MapStyle) = mapRepository.setMapStyle(mapStyle)
}
