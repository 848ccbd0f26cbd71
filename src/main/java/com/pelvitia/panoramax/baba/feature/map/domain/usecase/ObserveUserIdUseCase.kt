/*
 * Forwards MapRepository's user id Flow. Its nullable String type lets it emit null, which
 * collectors must handle.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.usecase

import com.pelvitia.panoramax.baba.feature.map.domain.repository.MapRepository

import kotlinx.coroutines.flow.Flow

class ObserveUserIdUseCase(private val mapRepository: MapRepository) {
    operator fun invoke(): Flow<String?> = mapRepository.observeUserId()
}
