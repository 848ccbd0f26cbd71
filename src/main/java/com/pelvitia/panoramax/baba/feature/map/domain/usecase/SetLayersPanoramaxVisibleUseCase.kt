/*
 * Passes the whole MapLayer set to MapRepository in one suspend call and returns whatever
 * setLayersPanoramaxVisible returns.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.usecase

import com.pelvitia.panoramax.baba.feature.map.domain.model.MapLayer
import com.pelvitia.panoramax.baba.feature.map.domain.repository.MapRepository

class SetLayersPanoramaxVisibleUseCase(private val mapRepository: MapRepository) {
    suspend operator fun invoke(mapLayers: Set<MapLayer>) =
        mapRepository.setLayersPanoramaxVisible(mapLayers)
}
