/*
 * Wraps the repository so callers get the hand mode by invoking this use case.
 */
package com.pelvitia.panoramax.baba.domain.usecase

import com.pelvitia.panoramax.baba.domain.model.HandMode
import com.pelvitia.panoramax.baba.domain.repository.MainRepository
import kotlinx.coroutines.flow.Flow

class ObserveHandModeUseCase(
    private val mainRepository: MainRepository
) {
    /**
     * Hands back the repository's flow directly, with no mapping or filtering.
     */
    operator fun invoke(): Flow<HandMode> = mainRepository.observeHandMode()
}
