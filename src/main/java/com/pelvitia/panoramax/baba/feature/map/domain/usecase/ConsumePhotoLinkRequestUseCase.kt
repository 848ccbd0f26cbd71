package com.pelvitia.panoramax.baba.feature.map.domain.usecase

import com.pelvitia.panoramax.baba.feature.map.domain.model.PhotoLinkRequest
import com.pelvitia.panoramax.baba.feature.map.domain.repository.OsmLinkRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach

/** Emits a link request once and clears it immediately. */
class ConsumePhotoLinkRequestUseCase(
    private val osmLinkRepository: OsmLinkRepository
) {

    /**
     * Nulls are filtered out first, then onEach calls clearPhotoLinkRequest before each request is
     * passed downstream. The flow is cold, so nothing is cleared until it is collected.
     */
    operator fun invoke(): Flow<PhotoLinkRequest> =
        osmLinkRepository.observePhotoLinkRequest()
            .filterNotNull()
            .onEach { osmLinkRepository.clearPhotoLinkRequest() }
}
