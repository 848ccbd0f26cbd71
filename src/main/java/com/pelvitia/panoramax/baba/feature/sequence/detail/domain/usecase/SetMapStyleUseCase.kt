/*
 * Stores the chosen map style by passing it straight to the repository, suspending until that call
 * returns; nothing comes back to the caller.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.MapStyle
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.repository.SequenceDetailRepository

class SetMapStyleUseCase(
    private val sequenceDetailRepository: SequenceDetailRepository,
) {
    suspend operator fun invoke(mapStyle: MapStyle) {
        sequenceDetailRepository.setMapStyle(mapStyle)
    }
}
