/*
 * Forwards the enabled flag to OsmLinkRepository.setPhotoAnnotation in a suspend call and returns
 * that call's result.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.usecase

import com.pelvitia.panoramax.baba.feature.map.domain.repository.OsmLinkRepository

class SetPhotoAnnotationEnabledUseCase(private val osmLinkRepository: OsmLinkRepository) {
    suspend operator fun invoke(enabled: Boolean) = osmLinkRepository.setPhotoAnnotation(enabled)
}
