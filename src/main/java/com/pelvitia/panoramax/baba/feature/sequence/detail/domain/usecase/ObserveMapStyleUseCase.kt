/*
 * Exposes the repository's map-style Flow unchanged as an invokable use case.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.MapStyle
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.repository.SequenceDetailRepository
import kotlinx.coroutines.flow.Flow

class ObserveMapStyleUseCase(
    private val sequenceDetailRepository: SequenceDetailRepository,
) {

    /**
     *  Observes the map style.
     */
    operator fun invoke(): Flow<MapStyle> {
        // The method does not suspend: it hands back the Flow as is, and the caller starts it by
        // collecting.
        return sequenceDetailRepository.observeMapStyle()
    }

}
