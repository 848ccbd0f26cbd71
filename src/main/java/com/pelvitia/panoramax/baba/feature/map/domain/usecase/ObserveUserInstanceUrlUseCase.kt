/*
 * Passes through MapRepository's instance URL Flow. Unlike the user id flow, its String values are
 * non-null.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.usecase

import com.pelvitia.panoramax.baba.feature.map.domain.repository.MapRepository

import kotlinx.coroutines.flow.Flow

class ObserveUserInstanceUrlUseCase(private val mapRepository: MapRepository) {
    operator fun invoke(): Flow<String> = mapRepository.observeUserInstanceUrl()
}
