/*
 * Asks the repository for a photo's OSM link only when the photo is on Panoramax, and reports
 * which of the two paths was taken.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.repository.SequenceDetailRepository

class RequestPhotoOsmLinkUseCase(
    private val sequenceDetailRepository: SequenceDetailRepository,
) {
    operator fun invoke(
        isUserOwner: Boolean,
        sequenceId: String,
        photoId: String,
        isOnPanoramax: Boolean,
    ): RequestPhotoOsmLinkResult {
        // A photo not on Panoramax never reaches the repository, so the owner flag and ids go
        // unused.
        if (!isOnPanoramax) return RequestPhotoOsmLinkResult.LocalPhoto
        sequenceDetailRepository.requestPhotoOsmLink(isUserOwner, sequenceId, photoId)
        return RequestPhotoOsmLinkResult.Requested
    }
}
